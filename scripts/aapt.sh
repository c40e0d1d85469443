#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied into <build>/aar: their classes go into
# <build>/classes, their res/ is handed to aapt, which makes R (the app's and each library's) and
# <build>/resources.ap_ (read by Robolectric).
set -euo pipefail
build=$1
rm -rf "$build/aar-x" "$build/generated-sources/r"
mkdir -p "$build/aar-x" "$build/classes" "$build/generated-sources/r"
res=() pkgs=()
for aar in "$build"/aar/*.aar; do
  dir="$build/aar-x/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$build/classes" -x 'META-INF/*'
  done
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(printf "%s\n" "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J "$build/generated-sources/r" -F "$build/resources.ap_"
