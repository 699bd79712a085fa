/*
 * Shows the text passed in the "content" intent extra on a Compose screen, with edge-to-edge
 * drawing and the shared orientation policy applied before the content is set; the text and this
 * activity go into a TaskDispatcher2 that becomes the composable body, and lookups of the
 * "selection_toolbar" system service return null.
 */
package com.talverex.ui.community.view.text;

import androidx.activity.compose.ComponentActivityKt;

import app.base.BaseActivity;

import app.notifications.TaskDispatcher2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.activity.EdgeToEdge;

import app.ui3.OrientationUtils;

import android.os.Bundle;

/**
 * 文本复制页面：展示通过 "content" 传入的文本。
 */
public final class TextCopyActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    /**
     * 屏蔽系统选区工具栏服务。
     */
    @Override
    public final Object getSystemService(String name) {
        String serviceName = name;
        // Every other name is forwarded to the superclass; a null name throws here, because equals
        // is called on it.
        return serviceName.equals("selection_toolbar") ? null : super.getSystemService(serviceName);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Edge-to-edge is enabled before super.onCreate.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        OrientationUtils.applyOrientationPolicy(this);
        String text;
        String extra = getIntent().getStringExtra("content");
        // A missing extra becomes an empty string, so TaskDispatcher2 never receives null text.
        if (extra == null) {
            text = "";
        } else {
            text = extra;
        }
        TaskDispatcher2 content = new TaskDispatcher2(text, this, (byte) 1);
        ComponentActivityKt.setContent(this, null, (kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambdaInstance(-1819104220, true, content));
    }
}
