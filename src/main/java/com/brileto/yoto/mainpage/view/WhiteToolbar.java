/*
 * A title bar widget that inflates the white toolbar layout when created from XML. It styles its
 * back, title and OK slots from six CustomerToolBar attributes, choosing text or an image for each
 * side. It then offsets the content by a status-bar height that is read once per class and reused,
 * logging the values it uses. Back views close the host Activity unless replaced, and setters swap
 * text and image or set click handlers. Setters that touch a child view need the XML path, because
 * the child fields are only filled there.
 */
package com.brileto.yoto.mainpage.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brileto.yoto.R;
import com.brileto.yoto.utils.DisplayUtils;
import com.brileto.yoto.utils.LogUtils;
import com.brileto.yoto.utils.PreferencesUtils;

public class WhiteToolbar extends LinearLayout{

    private RelativeLayout rootView;

    protected TextView mBackTextView;

    protected ImageView mBackImageView;

    protected TextView mTitleTextView;

    protected TextView mOKTextView;

    protected ImageView mOKImageView;

    /**
     * Guards against inflating the white layout twice when init runs more than once.
     */
    private boolean hasInflate=false;

    private AttributeSet attrs=null;

    /**
     * Shared by every WhiteToolbar and kept apart from CustomerToolbar's copy. -1 means unread,
     * and values below 1 are fetched again on each setStatusBarHeight call.
     */
    private  static  int  statusBarHeightInPx=-1;

    /**
     * Bar content height in dp, and also the pixel fallback when no status-bar height is stored.
     */
    private static final int TOOLBAR_HEIGHT_IN_DIP = 40;

    /**
     * Click area around the back control that setOnBackClickListener targets.
     */
    private RelativeLayout  backLayout;



    /**
     * Preference key under which the status-bar height in pixels is looked up.
     */
    public static final String KEY_STATUS_BAR_HEIGHT_IN_PX = "status_bar_height";
    public static final String KEY_NAV_BAR_HEIGHT_IN_PX = "nav_bar_height";



    public WhiteToolbar(final Context context) {
        super(context);
        init(null);
    }

    public WhiteToolbar(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public WhiteToolbar(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Casts the context to Activity up front, so any constructor used with a non-Activity context
     * fails here.
     */
    private void init(final AttributeSet attrs) {

        DisplayUtils.initScreen((Activity) getContext());
        // Inflation and styling happen only when attributes are given; without them every child
        // field stays null.
        if(!hasInflate&&attrs!=null){
            hasInflate=true;
            inflate(getContext(), R.layout.view_white_toolbar, this);

            mBackImageView = (ImageView) findViewById(R.id.iv_commonToolbar_back);
            mBackTextView = (TextView) findViewById(R.id.tv_commonToolbar_back);
            mTitleTextView = (TextView) findViewById(R.id.tv_commonToolbar_title);
            mOKTextView = (TextView) findViewById(R.id.tv_commonToolbar_ok);
            mOKImageView = (ImageView) findViewById(R.id.iv_commonToolbar_ok);
            rootView = (RelativeLayout) findViewById(R.id.rl_commonToolbar_rootView);
            backLayout= (RelativeLayout) findViewById(R.id.re_clickBack);

            // Moves a background given in XML onto the inflated root, so the colour fills the
            // whole bar.
            if (getBackground() != null) {
                rootView.setBackgroundDrawable(getBackground());
            }

            // Reads the CustomerToolBar styleable by index: 0 title, 1 show-back, 2 OK text, 3 OK
            // image, 4 back text, 5 back image.
            final TypedArray attribute = getContext().obtainStyledAttributes(attrs, R.styleable.CustomerToolBar);

            final String title = attribute.getString(0);
            setTitle(title);

            // True by default, so the back image appears unless XML turns it off.
            final boolean showBack = attribute.getBoolean(1, true);
            if (showBack) {
                mBackImageView.setVisibility(VISIBLE);
            } else {
                mBackImageView.setVisibility(GONE);
            }
            // The OK text is made visible first and stays visible only if no OK image follows.
            final String okText = attribute.getString(2);
            mOKTextView.setText(okText);
            mOKTextView.setVisibility(VISIBLE);
            mOKImageView.setVisibility(GONE);

            // With -1 as the absent marker, a supplied OK image hides the text and takes the slot.
            final int okButton = attribute.getResourceId(3, -1);
            if (okButton != -1) {
                mOKImageView.setImageResource(okButton);
                mOKImageView.setVisibility(VISIBLE);
                mOKTextView.setVisibility(GONE);
            }

            // Back text replaces the image, but index 5 is applied later. With both present the
            // image wins, and it wins over show-back false too.
            final String backText = attribute.getString(4);
            if (backText != null) {
                mBackTextView.setText(backText);
                mBackTextView.setVisibility(VISIBLE);
                mBackImageView.setVisibility(GONE);
            }

            final int backButton = attribute.getResourceId(5, -1);
            if (backButton != -1) {
                mBackImageView.setImageResource(backButton);
                mBackImageView.setVisibility(VISIBLE);
                mBackTextView.setVisibility(GONE);
            }
            // Released after the last of the six reads.
            attribute.recycle();

            //设置statusBar高度
            setStatusBarHeight();

            // The default back action finishes the host Activity when the context is one.
            if (mBackImageView != null) {
                mBackImageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if (getContext() instanceof Activity) {
                            ((Activity) getContext()).finish();
                        }
                    }
                });
            }

            if (mBackTextView != null) {
                mBackTextView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if (getContext() instanceof Activity) {
                            ((Activity) getContext()).finish();
                        }
                    }
                });
            }
        }

    }

    /**
     * Moves the root's first child below the status bar and grows the root by the same amount. For
     * example, a stored 75 px with dip2px(40) returning 100 gives a top margin of 75 and a root
     * height of 175.
     */
    private void setStatusBarHeight() {

        PreferencesUtils.initPrefs(getContext());
        // The cached value is reused once it is at least 1. Before KitKat it is 0; otherwise
        // preferences supply it, with 40 when the key is missing.
        if (statusBarHeightInPx < 1) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                statusBarHeightInPx = 0;
            } else {
                statusBarHeightInPx =  PreferencesUtils.getInt(KEY_STATUS_BAR_HEIGHT_IN_PX,TOOLBAR_HEIGHT_IN_DIP);
            }

        }


        // The root must have a child at index 0; its params are RelativeLayout ones since the root
        // is a RelativeLayout.
        final View firstChild = rootView.getChildAt(0);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) firstChild.getLayoutParams();
        layoutParams.topMargin=statusBarHeightInPx;
        firstChild.setLayoutParams(layoutParams);
        firstChild.requestLayout();

        // Logs the cached height, the dp constant and its pixel value at error level on every
        // call.
        LogUtils.e(" statusBarHeightInPx " + statusBarHeightInPx +"   TOOLBAR_HEIGHT_IN_DIP"+ TOOLBAR_HEIGHT_IN_DIP +"  DisplayUtils.dip2px(TOOLBAR_HEIGHT_IN_DIP)"+ DisplayUtils.dip2px(TOOLBAR_HEIGHT_IN_DIP));

        final ViewGroup.LayoutParams rootParam = rootView.getLayoutParams();
        rootParam.height= statusBarHeightInPx+DisplayUtils.dip2px(TOOLBAR_HEIGHT_IN_DIP);
        rootView.setLayoutParams(rootParam);
        rootView.requestLayout();

        requestLayout();


    }
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // When focus arrives before any inflation, sets the flag and calls init, which with the
        // flag set performs only the screen setup.
        if(hasWindowFocus&&!hasInflate ){
           hasInflate=true;
           init(attrs);
        }
        super.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * Passes a new background on to the inflated root; the null check covers calls made during the
     * superclass constructor, before the root exists.
     */
    @Override
    public void setBackgroundDrawable(final Drawable background) {
        super.setBackgroundDrawable(background);
        if (rootView != null && background != null) {
            rootView.setBackgroundDrawable(background);

        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void setBackground(final Drawable background) {
        super.setBackground(background);
        if (rootView != null && background != null) {
            rootView.setBackground(background);
        }
    }

    /**
     * Ids of 0 or below stay on this view and are not applied to the root.
     */
    @Override
    public void setBackgroundResource(final int resID) {
        super.setBackgroundResource(resID);
        if (rootView != null && resID > 0) {
            rootView.setBackgroundResource(resID);
        }
    }

    /**
     * These getters expose the fixed ids of the child views for findViewById lookups.
     */
    public int getBackTextViewID() {
        return R.id.tv_commonToolbar_back;
    }
    public int getBackImageViewID() {
        return R.id.iv_commonToolbar_back;
    }
    public int getOKTextViewID() {
        return R.id.tv_commonToolbar_ok;
    }
    public int getOKImageViewID() {
        return R.id.iv_commonToolbar_ok;
    }

    public void setTitle(final String title) {
        mTitleTextView.setText(title);
    }

    public void setTitle(final int title) {
        mTitleTextView.setText(title);
    }

    public void setBackImageVisiable(final boolean visiable) {
        mBackImageView.setVisibility(visiable ? VISIBLE : GONE);
    }

    public void setBackTextVisiable(final boolean visiable) {
        mBackTextView.setVisibility(visiable ? VISIBLE : GONE);
    }

    /**
     * Sets the handler on the back text and the back area; the back image keeps the finish handler
     * from init.
     */
    public void setOnBackClickListener(OnClickListener backListener) {
        mBackTextView.setOnClickListener(backListener);
        backLayout.setOnClickListener(backListener);
    }

    public void setShowBackButton(final int bgResource) {
        mBackTextView.setVisibility(GONE);
        mBackImageView.setVisibility(VISIBLE);
        mBackImageView.setImageResource(bgResource);
    }
    public void setShowBackButton(final Drawable bgResource) {
        mBackTextView.setVisibility(GONE);
        mBackImageView.setVisibility(VISIBLE);
        mBackImageView.setImageDrawable(bgResource);
    }

    public void setShowBackText(final String text) {
        mBackTextView.setText(text);
        mBackTextView.setVisibility(VISIBLE);
        mBackImageView.setVisibility(GONE);
    }

    public void setShowBackText(final int textRes) {
        mBackTextView.setText(textRes);
        mBackTextView.setVisibility(VISIBLE);
        mBackImageView.setVisibility(GONE);
    }

    /**
     * false makes the OK text INVISIBLE and keeps its space; true also removes the OK image with
     * GONE.
     */
    public void setOKTextVisiable(final boolean visiable) {
        mOKTextView.setVisibility(visiable ? VISIBLE : View.INVISIBLE);
        if (visiable) {
            mOKImageView.setVisibility(GONE);
        }
    }

    /**
     * Same rule for the OK image: hidden keeps its space, and shown removes the text.
     */
    public void setOKImageVisiable(final boolean visiable) {
        mOKImageView.setVisibility(visiable ? VISIBLE : View.INVISIBLE);
        if (visiable) {
            mOKTextView.setVisibility(GONE);
        }
    }

    /**
     * Both OK views share one handler, so it fires whichever is visible.
     */
    public void setOnOKClickListener(OnClickListener okListener) {
        mOKTextView.setOnClickListener(okListener);
        mOKImageView.setOnClickListener(okListener);
    }

    /**
     * Empties and hides the OK text, then shows the given image.
     */
    public void setShowOKButton(final int bgResource) {
        mOKTextView.setText("");
        mOKTextView.setVisibility(GONE);
        mOKImageView.setImageResource(bgResource);
        mOKImageView.setVisibility(VISIBLE);
    }

    public void setShowOKText(final String text) {
        mOKTextView.setText(text);
        mOKImageView.setVisibility(GONE);
        mOKTextView.setVisibility(VISIBLE);
    }
    public void setShowOKText(final int  text) {
        mOKTextView.setText(text);
        mOKImageView.setVisibility(GONE);
        mOKTextView.setVisibility(VISIBLE);
    }

    /**
     * Shows the drawable in the OK slot and hides the text, leaving its content untouched.
     */
    public void setShowOKButton(final Drawable src) {
        mOKImageView.setImageDrawable(src);
        mOKImageView.setVisibility(VISIBLE);
        mOKTextView.setVisibility(GONE);
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getOKImageView() {
        return mOKImageView;
    }


}
