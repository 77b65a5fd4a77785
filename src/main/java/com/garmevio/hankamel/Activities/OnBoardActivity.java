/*
 * Shows a three-page swipe onboarding built by PaperOnboardingEngine, with pages supplied by
 * getDataForOnboarding. After a right swipe past the final page, it stores true through
 * PreferencesManager, opens MainActivity and closes itself.
 */
package com.garmevio.hankamel.Activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.garmevio.hankamel.BaseActivity;
import com.garmevio.hankamel.R;
import com.garmevio.hankamel.Utils.PreferencesManager;
import com.ramotion.paperonboarding.PaperOnboardingEngine;
import com.ramotion.paperonboarding.PaperOnboardingPage;

import java.util.ArrayList;

public class OnBoardActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onboarding_main_layout);
        // The layout must be set first, because the engine is bound to onboardingRootView, which
        // is looked up inside it.
        PaperOnboardingEngine engine = new PaperOnboardingEngine(findViewById(R.id.onboardingRootView), getDataForOnboarding(), getApplicationContext());

        engine.setOnChangeListener((oldElementIndex, newElementIndex) ->
        {

        });

        engine.setOnRightOutListener(() -> {
            PreferencesManager.getInstance().setValue(true);
            startActivity(new Intent(this, MainActivity.class));
            // Finishing here means Back from MainActivity does not return to these pages.
            finish();

        });
    }



    private ArrayList<PaperOnboardingPage> getDataForOnboarding() {
        // Colours use the #AARRGGBB form, so the leading 4d gives an alpha of 77 out of 255, about
        // 30% opacity.
        PaperOnboardingPage pagePurple = new PaperOnboardingPage("حمل وشارك", "دروسك بدون انقطاع وفي اي مكان", Color.parseColor("#4dE8C91D"),
                R.drawable.onboard1, R.drawable.circle_ob3);


        PaperOnboardingPage pageBlue = new PaperOnboardingPage("تعلم", "بأحدث وسائل التعليم الحديثة", Color.parseColor("#5974AF71"),
                R.drawable.onboard2, R.drawable.circle_ob1);

        PaperOnboardingPage pageRed = new PaperOnboardingPage("سجل", "واجعل دراستك سهلة الوصول", Color.parseColor("#4d1C4C62"),
                R.drawable.onboard3, R.drawable.circle_ob2);

        ArrayList<PaperOnboardingPage> elements = new ArrayList<>();
        // Pages appear in list order, so pageRed is shown first and pagePurple last.
        elements.add(pageRed);
        elements.add(pageBlue);
        elements.add(pagePurple);

        return elements;
    }
}
