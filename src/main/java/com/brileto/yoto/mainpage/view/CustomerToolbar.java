/*
 * A title bar widget that, when created from XML, inflates a layout with back, title and OK slots.
 * It reads six styleable attributes to pick text or an image for each side. It then makes its root
 * taller by a status-bar height that is read once and shared by later instances, so the bar's
 * content sits below the system bar. Back views close the host Activity by default, and the public
 * setters switch each side between text and image or replace click handlers. Every setter that
 * touches a child view depends on that XML path, because the child fields stay null otherwise.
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
import com.brileto.yoto.utils.PreferencesUtils;

public class CustomerToolbar extends LinearLayout{

    private RelativeLayout rootView;

    protected TextView mBackTextView;

    protected ImageView mBackImageView;

    protected TextView mTitleTextView;

    protected TextView mOKTextView;

    protected ImageView mOKImageView;

    /**
     * Set once the layout is inflated, so a later init call does not inflate a second copy.
     */
    private boolean hasInflate=false;

    private AttributeSet attrs=null;

    /**
     * Shared by every CustomerToolbar. -1 means not yet read, and any value below 1 is read again
     * on the next setStatusBarHeight call.
     */
    private  static  int  statusBarHeightInPx=-1;

    /**
     * Height of the bar's content area in dp. It is also the pixel default used when no status-bar
     * height is stored.
     */
    private static final int TOOLBAR_HEIGHT_IN_DIP = 40;

   /**
    * Area around the back control; setOnBackClickListener attaches its handler here.
    */
   protected  RelativeLayout  clickBackLayout;



    /**
     * Preference key from which setStatusBarHeight reads the status-bar height in pixels.
     */
    public static final String KEY_STATUS_BAR_HEIGHT_IN_PX = "status_bar_height";
    public static final String KEY_NAV_BAR_HEIGHT_IN_PX = "nav_bar_height";



    public CustomerToolbar(final Context context) {
        super(context);
        init(null);
    }

    public CustomerToolbar(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CustomerToolbar(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * The context is cast to Activity before the guard, so even the one-argument constructor needs
     * an Activity context.
     */
    private void init(final AttributeSet attrs) {

        DisplayUtils.initScreen((Activity) getContext());
        // Only the XML path inflates. With null attrs no child views are found, and setters that
        // use them would hit null fields.
        if(!hasInflate&&attrs!=null){
            hasInflate=true;
            inflate(getContext(), R.layout.view_common_toolbar, this);

            mBackImageView = (ImageView) findViewById(R.id.iv_commonToolbar_back);
            mBackTextView = (TextView) findViewById(R.id.tv_commonToolbar_back);
            mTitleTextView = (TextView) findViewById(R.id.tv_commonToolbar_title);
            mOKTextView = (TextView) findViewById(R.id.tv_commonToolbar_ok);
            mOKImageView = (ImageView) findViewById(R.id.iv_commonToolbar_ok);
            rootView = (RelativeLayout) findViewById(R.id.rl_commonToolbar_rootView);
            clickBackLayout= (RelativeLayout) findViewById(R.id.re_clickBack);
            // A background set on this view in XML is copied onto the inflated root so it covers
            // the whole bar.
            if (getBackground() != null) {
                rootView.setBackgroundDrawable(getBackground());
            }

            // Indices 0 to 5 are read as title, show-back flag, OK text, OK image, back text and
            // back image.
            final TypedArray attribute = getContext().obtainStyledAttributes(attrs, R.styleable.CustomerToolBar);

            final String title = attribute.getString(0);
            setTitle(title);

            // Defaults to true, so the back image shows unless the attribute is explicitly false.
            final boolean showBack = attribute.getBoolean(1, true);
            if (showBack) {
                mBackImageView.setVisibility(VISIBLE);
            } else {
                mBackImageView.setVisibility(GONE);
            }
            // The OK text is shown first; a later OK image replaces it.
            final String okText = attribute.getString(2);
            mOKTextView.setText(okText);
            mOKTextView.setVisibility(VISIBLE);
            mOKImageView.setVisibility(GONE);

            // -1 marks an absent resource. A given image hides the text, so the image wins over OK
            // text.
            final int okButton = attribute.getResourceId(3, -1);
            if (okButton != -1) {
                mOKImageView.setImageResource(okButton);
                mOKImageView.setVisibility(VISIBLE);
                mOKTextView.setVisibility(GONE);
            }

            // Back text hides the image, but a back image at index 5 is applied afterwards and
            // switches back. For example, if both are set only the image shows, even when
            // show-back was false.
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
            // Recycled only after all six reads are done.
            attribute.recycle();

            //设置statusBar高度
            setStatusBarHeight();

            // By default the back views close the host Activity; setOnBackClickListener can later
            // replace the text's handler.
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
     * Pushes the root's first child down by the status-bar height and makes the root that much
     * taller, so the 40dp bar keeps its size below the system bar. For example, a stored 60 px
     * with dip2px(40) returning 120 gives a top margin of 60 and a root height of 180.
     */
    private void setStatusBarHeight() {

        PreferencesUtils.initPrefs(getContext());
        // Below KitKat the height is 0, so content starts at the top. From KitKat on it comes from
        // preferences, with 40 as the fallback.
        if (statusBarHeightInPx < 1) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                statusBarHeightInPx = 0;
            } else {
                statusBarHeightInPx =  PreferencesUtils.getInt(KEY_STATUS_BAR_HEIGHT_IN_PX,TOOLBAR_HEIGHT_IN_DIP);
            }

        }



        // Needs the root to have at least one child; its params are RelativeLayout ones because
        // the root is a RelativeLayout.
        final View firstChild = rootView.getChildAt(0);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) firstChild.getLayoutParams();
        layoutParams.topMargin=statusBarHeightInPx;
        firstChild.setLayoutParams(layoutParams);
        firstChild.requestLayout();

        final ViewGroup.LayoutParams rootParam = rootView.getLayoutParams();
        rootParam.height= statusBarHeightInPx+DisplayUtils.dip2px(TOOLBAR_HEIGHT_IN_DIP);
        rootView.setLayoutParams(rootParam);
        rootView.requestLayout();

        requestLayout();



    }
    /**
     * On gaining focus with no inflation done, sets the flag and then calls init, which with the
     * flag already set only does its screen setup.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if(hasWindowFocus&&!hasInflate ){
           hasInflate=true;
           init(attrs);
        }
        super.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * Copies a new background onto the inflated root. rootView is still null while the superclass
     * constructor runs, hence the check, and null backgrounds are not copied.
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
     * A resource id of 0 or below applies to this view only and is not passed on to the root.
     */
    @Override
    public void setBackgroundResource(final int resID) {
        super.setBackgroundResource(resID);
        if (rootView != null && resID > 0) {
            rootView.setBackgroundResource(resID);
        }
    }

    /**
     * These getters return the fixed child-view ids, for lookups with findViewById.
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
     * Replaces the back text's finish handler and sets the click area's handler; the back image
     * keeps its handler from init.
     */
    public void setOnBackClickListener(OnClickListener backListener) {
        mBackTextView.setOnClickListener(backListener);
        clickBackLayout.setOnClickListener(backListener);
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
     * Hiding uses INVISIBLE, so the slot keeps its space. Showing hides the OK image with GONE,
     * leaving only the text.
     */
    public void setOKTextVisiable(final boolean visiable) {
        mOKTextView.setVisibility(visiable ? VISIBLE : View.INVISIBLE);
        if (visiable) {
            mOKImageView.setVisibility(GONE);
        }
    }

    /**
     * Mirror of setOKTextVisiable: hiding keeps the space, and showing removes the OK text.
     */
    public void setOKImageVisiable(final boolean visiable) {
        mOKImageView.setVisibility(visiable ? VISIBLE : View.INVISIBLE);
        if (visiable) {
            mOKTextView.setVisibility(GONE);
        }
    }

    /**
     * Sets the same handler on both OK views, so it fires whichever one is showing.
     */
    public void setOnOKClickListener(OnClickListener okListener) {
        mOKTextView.setOnClickListener(okListener);
        mOKImageView.setOnClickListener(okListener);
    }

    /**
     * Clears the OK text before hiding it, then shows the image in its place.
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
