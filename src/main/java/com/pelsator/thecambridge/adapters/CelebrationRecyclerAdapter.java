/*
 * Shows a celebration's images through the parent adapter's binding and adds a tap handler to each
 * one. When Constants.Cheeckdonload equals "Yes" at tap time, a background AsyncTask downloads the
 * tapped image's URL into a SchoolApp folder in external storage. The file is named after the part
 * of the URL after its last slash. A toast appears on the main thread only when the copy succeeds;
 * failures are only logged.
 */
package com.pelsator.thecambridge.adapters;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.pelsator.thecambridge.R;
import com.pelsator.thecambridge.activitys.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * The images of one celebration, shown as ImageListRecyclerAdapter shows them; when the server allows
 * downloads (Constants.Cheeckdonload is "Yes"), a tapped image is saved into the SchoolApp folder.
 */
public class CelebrationRecyclerAdapter extends ImageListRecyclerAdapter {

    /**
     * Same list the parent receives, kept here so the click listener can look up the tapped
     * image's URL by position.
     */
    private ArrayList<String> imagePaths;

    public CelebrationRecyclerAdapter(Context context, ArrayList<String> imagePaths) {
        super(context, imagePaths);
        this.imagePaths = imagePaths;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Parent binding runs first so the image is shown; the listener set after it replaces any
        // listener left on a recycled holder.
        super.onBindViewHolder(holder, position);
        holder.imgNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read on each tap rather than at bind time, so a change after binding
                // takes effect on the next tap.
                if (Constants.Cheeckdonload.equals("Yes")) {
                    String path = imagePaths.get(position);
                    // The file name is everything after the last '/', e.g. ".../Gallery/fete.jpg"
                    // gives "fete.jpg"; with no slash, lastIndexOf gives -1, so the whole string
                    // is used.
                    new SaveImage().execute(path, path.substring(path.lastIndexOf('/') + 1));
                }
            }
        });
    }

    private class SaveImage extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... strings) {
            File folder = new File(Environment.getExternalStorageDirectory().toString(), "SchoolApp");
            // The mkdir result is ignored, so an already existing folder is simply reused.
            folder.mkdir();
            File imageFile = new File(folder, strings[1]);
            try {
                // Refuses names that resolve outside the folder before any network call, e.g. ".."
                // resolves to the folder's parent. An empty name (a URL ending in '/') resolves to
                // the folder itself, which lacks the trailing separator and is also refused.
                if (!imageFile.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator)) {
                    Log.e("imagepath", "Invalid file name: " + strings[1]);
                    return false;
                }
                HttpURLConnection urlConnection = (HttpURLConnection) new URL(strings[0]).openConnection();
                InputStream inputStream = urlConnection.getInputStream();
                FileOutputStream fos = new FileOutputStream(imageFile);
                byte[] buffer = new byte[1024];
                int bufferLength;
                // read returns -1 at end of stream, which ends the copy; only the bytes actually
                // read are written from the buffer.
                while ((bufferLength = inputStream.read(buffer)) > 0) {
                    fos.write(buffer, 0, bufferLength);
                }
                fos.close();
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean saved) {
            // Runs on the main thread after doInBackground; a false result shows nothing.
            if (saved) {
                Toast.makeText(context, R.string.image_saved, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
