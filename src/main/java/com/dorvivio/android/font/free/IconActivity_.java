/*
 * Binds IconActivity's views and click methods and supplies an intent builder for starting it.
 * During onCreate the shared OnViewChangedNotifier slot is pointed at this instance's notifier, so
 * init_ registers the activity with it. The old notifier is then put back, and only after that is
 * activity_icon set as the content. Every setContentView override fires notifyViewChanged, which
 * runs onViewChanged to fill the three text fields and content and to attach click listeners
 * calling layout, content, iconText1, iconText2, iconText3 and button. IntentBuilder_ records the
 * starting context or fragment and chooses how startForResult launches.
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

public final class IconActivity_
        extends IconActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must precede init_, because registration targets whichever notifier is current.
        // Swapping back afterwards keeps the previous one for other components.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here is what fills the view fields; until then they are null.
        setContentView(R.layout.activity_icon);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked generic cast: the result takes the type of the variable it is assigned to, and
        // a mismatch throws ClassCastException there.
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

    public static IconActivity_.IntentBuilder_ intent(Context context) {
        return new IconActivity_.IntentBuilder_(context);
    }

    public static IconActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new IconActivity_.IntentBuilder_(fragment);
    }

    public static IconActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new IconActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Repeated on each setContentView, so the fields track the latest layout.
        iconText1 = hasViews.internalFindViewById(R.id.iconText1);
        iconText2 = hasViews.internalFindViewById(R.id.iconText2);
        iconText3 = hasViews.internalFindViewById(R.id.iconText3);
        content = hasViews.internalFindViewById(R.id.content);
        View view_layout = hasViews.internalFindViewById(R.id.layout);
        View view_button = hasViews.internalFindViewById(R.id.button);
        if (view_layout != null) {
            view_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    layout();
                }
            });
        }
        // content is both the area captured by button and a click target itself. Taps that land on
        // a child with its own listener go to that child instead.
        if (content != null) {
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    content();
                }
            });
        }
        // Each line gets its own listener, so a tap resizes only the line that was touched.
        if (iconText1 != null) {
            iconText1.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View view) {
                    iconText1();
                }
            });
        }

        if (iconText2 != null) {

            iconText2.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View view) {
                    iconText2();
                }
            });
        }

        if (iconText3 != null) {

            iconText3.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View view) {
                    iconText3();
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
     * Carries an Intent aimed at IconActivity_. The fragment constructors use the fragment's
     * activity as the context and keep the fragment so it receives the result.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IconActivity_.IntentBuilder_> {

        private androidx.fragment.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, IconActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), IconActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), IconActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Support fragment wins over platform fragment, which wins over the context. A context
            // that is not an Activity cannot get a result, so it gets a plain startActivity and
            // the request code is unused.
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
