/*
 * Toggles playback of one streamed audio clip from a single tap target, with the counter i holding
 * the play state that the tap handler, the completion listener and onPause keep in step with the
 * icon. The MediaPlayer is created and prepared asynchronously on the first play only, then kept,
 * so later taps resume it with start. onDestroy releases the player and clears the field.
 */
package com.pelsator.thecambridge.activitys;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelsator.thecambridge.R;

import java.io.IOException;

/**
 * Plays and pauses one audio notice: the extra "url" streamed with MediaPlayer, the extra "title"
 * shown above the play button (as the audio bar of MainStartActivity does).
 */
public class PlaysoundActivity extends BaseActivity {

    TextView tv_title;
    ImageView iv_p;
    LinearLayout layout_play_adio;
    ProgressBar loading_spinner;
    /**
     * Null until the first play tap; after that the same instance serves every resume and replay
     * until onDestroy releases it.
     */
    MediaPlayer mPlayer;
    String audioUrl = "";
    /**
     * Play-state toggle: 0 shows the play icon and means the next tap starts playback, 1 shows the
     * pause icon and means the next tap pauses.
     */
    int i = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playsoundactivity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_p = (ImageView) findViewById(R.id.iv_p);
        layout_play_adio = (LinearLayout) findViewById(R.id.layout_play_adio);
        loading_spinner = (ProgressBar) findViewById(R.id.loading_spinner);

        // getStringExtra returns null when the launching intent has no "url" extra.
        audioUrl = getIntent().getStringExtra("url");
        tv_title.setText(getIntent().getStringExtra("title"));

        layout_play_adio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The state moves to 1 and the pause icon appears before audio actually starts, so
                // a second tap is treated as pause.
                if (i == 0) {
                    iv_p.setBackgroundResource(R.drawable.ic_iconfinder_pause_icon_743894);
                    i++;
                    // A player already exists, so start resumes from the paused position, or
                    // replays after completion, without preparing again.
                    if (mPlayer != null) {
                        mPlayer.start();
                        loading_spinner.setVisibility(View.GONE);
                    } else {
                        // The spinner stays up until onPrepared fires, because prepareAsync
                        // returns before the stream is ready.
                        loading_spinner.setVisibility(View.VISIBLE);
                        mPlayer = new MediaPlayer();
                        mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                            public boolean onError(MediaPlayer mp, int what, int extra) {
                                // reset puts the player back in the idle state; returning false
                                // makes MediaPlayer also call the completion listener, which
                                // restores the play icon and sets i to 0.
                                mp.reset();
                                return false;
                            }
                        });
                        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            public void onPrepared(MediaPlayer mp) {
                                // Playback starts here rather than after prepareAsync, because a
                                // player can only start once preparation has finished.
                                mp.start();
                                loading_spinner.setVisibility(View.GONE);
                            }
                        });
                        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                // The player is kept after completion, so the next tap takes the
                                // mPlayer != null branch and start replays the clip.
                                iv_p.setBackgroundResource(R.drawable.ic_iconfinder_play_1894657);
                                i = 0;
                            }
                        });
                        try {
                            mPlayer.setDataSource(audioUrl);
                            mPlayer.prepareAsync();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // i becomes 1 only in the same step that assigns mPlayer, so mPlayer is
                    // non-null whenever this branch runs.
                    iv_p.setBackgroundResource(R.drawable.ic_iconfinder_play_1894657);
                    i = 0;
                    mPlayer.pause();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen pauses audio and resets the toggle and icon so the next tap resumes;
        // the spinner is hidden even if preparation is still running.
        if (mPlayer != null) {
            mPlayer.pause();
            i = 0;
            iv_p.setBackgroundResource(R.drawable.ic_iconfinder_play_1894657);
            loading_spinner.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the field after release keeps later code from reaching a released player.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow behaves like back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
