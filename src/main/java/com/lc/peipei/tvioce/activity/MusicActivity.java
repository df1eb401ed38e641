/*
 * Lists the device's music and plays one song at a time. loadMusic fills two parallel lists from
 * MediaStore, titles for the list and file paths for playback, so the same index refers to the
 * same song in both. playing holds the index being played, or -1. Tapping that index stops it; any
 * other tap stops the current song and starts the new one. Leaving the screen releases the player.
 */
package com.lc.peipei.tvioce.activity;

import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lc.peipei.R;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Music for the compere of a dispatch room: the songs on the device. Tapping a song plays it;
 * tapping the playing song stops it. The music stops when the screen closes.
 */
public class MusicActivity extends BaseActivity {

    TitleView titleView;
    ListView musicList;
    TextView emptyText;

    private List<String> titles = new ArrayList<>();
    private List<String> paths = new ArrayList<>();
    private MediaPlayer mediaPlayer;
    /**
     * -1 means nothing is playing; otherwise it is an index into titles and paths.
     */
    private int playing = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music);
        titleView = (TitleView) findViewById(R.id.title_view);
        musicList = (ListView) findViewById(R.id.music_list);
        emptyText = (TextView) findViewById(R.id.empty_text);
        initTitle(titleView, "音乐");
        loadMusic();
        // If no songs are found, the list shows emptyText instead.
        musicList.setEmptyView(emptyText);
        musicList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        musicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == playing) {
                    stop();
                } else {
                    play(position);
                }
            }
        });
    }

    private void loadMusic() {
        // Only entries marked as music (IS_MUSIC not 0) are read, sorted by title. Column 0 is the
        // title and column 1 the file path.
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA},
                MediaStore.Audio.Media.IS_MUSIC + "!=0", null, MediaStore.Audio.Media.TITLE);
        // A null cursor leaves both lists empty, and the empty view shows.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            titles.add(cursor.getString(0));
            paths.add(cursor.getString(1));
        }
        cursor.close();
    }

    private void play(int position) {
        // The previous player is released first, so only one song ever plays.
        stop();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(paths.get(position));
            mediaPlayer.setLooping(true);
            // prepare runs synchronously, so start follows directly. playing is set only after
            // start succeeds.
            mediaPlayer.prepare();
            mediaPlayer.start();
            playing = position;
            showToast("正在播放 " + titles.get(position));
        } catch (Exception e) {
            // Any failure releases the half-made player and resets playing to -1 before the toast.
            stop();
            showToast("无法播放该歌曲");
        }
    }

    private void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playing = -1;
    }

    @Override
    protected void onDestroy() {
        stop();
        super.onDestroy();
    }
}
