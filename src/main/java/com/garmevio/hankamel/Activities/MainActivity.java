package com.garmevio.hankamel.Activities;

import com.garmevio.hankamel.BaseActivity;

/**
 * The screen opened after onboarding.
 */
public class MainActivity extends BaseActivity {
}
