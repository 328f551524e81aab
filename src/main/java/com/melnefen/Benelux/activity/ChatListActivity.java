/*
 * Shows the IM library's conversation list below a toolbar titled for messages, and the toolbar's
 * navigation button closes the screen.
 */
package com.melnefen.Benelux.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.melnefen.Benelux.R;

import io.rong.imkit.fragment.ConversationListFragment;

/**
 * 消息: 融云的会话列表
 */
public class ChatListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("消息");
        toolbar.setNavigationOnClickListener(v -> finish());
        // Added only on a fresh start. After recreation the fragment manager restores the earlier
        // list, and adding again would stack a second one on top.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content, new ConversationListFragment()).commit();
        }
    }
}
