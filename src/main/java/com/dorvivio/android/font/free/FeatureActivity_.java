/*
 * Binds FeatureActivity's views and click methods and supplies an intent builder for starting it.
 * onCreate points the shared OnViewChangedNotifier slot at this instance's notifier while init_
 * registers the activity as its listener. It then restores the previous notifier and sets the
 * activity_feature layout. Each setContentView override fires notifyViewChanged, which calls
 * onViewChanged to look up the views by id, store them in the parent's fields and attach listeners
 * that call layout, iconText1 and button. IntentBuilder_ holds the starting context or fragment
 * and decides how the launch is made.
 */
package com.dorvivio.android.font.free;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeatureActivity_
        extends FeatureActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whichever notifier is current, so the swap must come
        // first. Restoring afterwards leaves the previous notifier in place for any other
        // component.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last is what triggers the view lookup; before this call content and
        // featureText are null.
        setContentView(R.layout.activity_feature);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to whatever type the caller assigns to, so a view of the wrong class
        // fails with ClassCastException at that assignment.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FeatureActivity_.IntentBuilder_ intent(Context context) {
        return new FeatureActivity_.IntentBuilder_(context);
    }

    public static FeatureActivity_.IntentBuilder_ intent(
            Fragment fragment) {
        return new FeatureActivity_.IntentBuilder_(fragment);
    }

    public static FeatureActivity_.IntentBuilder_ intent(
            androidx.fragment.app.Fragment fragment) {
        return new FeatureActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs after each setContentView, so the fields always point at the views of the latest
        // layout.
        featureText = hasViews.internalFindViewById(R.id.featureText);
        content = hasViews.internalFindViewById(R.id.content);
        View view_layout = hasViews.internalFindViewById(R.id.layout);
        View view_iconText1 = hasViews.internalFindViewById(R.id.iconText1);
        View view_button = hasViews.internalFindViewById(R.id.button);
        // A layout that lacks one of these ids gets no listener for it instead of failing.
        if (view_layout != null) {
            view_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    layout();
                }
            });
        }
        if (view_iconText1 != null) {
            view_iconText1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    iconText1();
                }
            });
        }
        if (view_button != null) {
            view_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    button();
                }
            });
        }
    }

    /**
     * Wraps an Intent for FeatureActivity_. The fragment constructors take the fragment's activity
     * as the context and remember the fragment so results go back to it.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<FeatureActivity_.IntentBuilder_> {

        private androidx.fragment.app.Fragment fragmentSupport_;

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, FeatureActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), FeatureActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), FeatureActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Preference order is support fragment, then platform fragment, then context. A
            // context that is not an Activity cannot receive a result, so it falls back to a plain
            // startActivity and the request code is dropped.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode,
                            lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }
    }
}
