/*
 * Shows a list of image file paths one at a time in an ImageSwitcher, starting at the index passed
 * in, and lets the user swipe between them, delete the current one and return the remaining list
 * as the activity result. initViewsAndEvents runs initTitle before initView: initTitle reads the
 * position and pics extras, sets context and loads the slide animations, and initView and the
 * swipe handlers then use all of these. position and pics are the shared state; next, previous and
 * the delete button change them and keep the 1-based "n/size" title in step. Back, the toolbar
 * back button and any touch that is not a swipe all leave through finishAndSendbackPics.
 */
package com.brileto.yoto.mecenter.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import butterknife.BindView;

import com.brileto.yoto.R;
import com.brileto.yoto.mainpage.app.BaseActivity;
import com.brileto.yoto.mainpage.view.WhiteToolbar;

import java.util.ArrayList;

public class MultiPictureActivity extends BaseActivity {

    @BindView(R.id.activity_picture)
    LinearLayout activityPicture;
    @BindView(R.id.title_layout)
    WhiteToolbar titleLayout;
    @BindView(R.id.image_pic)
    ImageSwitcher imagePic;

    /**
     * Index into pics of the picture on screen; -1 until initTitle reads the position extra, which
     * defaults to 0.
     */
    int position = -1;
    private ArrayList<String> pics;
    /**
     * fromX and toX hold the x coordinates of the last ACTION_DOWN and ACTION_UP; their difference
     * picks next, previous or closing.
     */
    private float fromX;
    private float toX;
    private Context context;

    /**
     * True while the switcher uses rightIn/leftOut (next), false while it uses leftIn/rightOut
     * (previous), so animations are reassigned only when the swipe direction changes. Starts true
     * to match the pair initAnimation sets.
     */
    private boolean direction = true;

    protected void initView() {
        // Defaults to true, so the toolbar shows unless the caller passed false.
        boolean visiable = getIntent().getBooleanExtra("visiable", true);
        if (visiable) {
            titleLayout.setVisibility(View.VISIBLE);
        } else {
            titleLayout.setVisibility(View.GONE);
        }

        // The switcher asks this factory for its child views, each a full-size ImageView; context
        // must already have been set by initTitle.
        imagePic.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                ImageView image = new ImageView(context);
                image.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
                return image;
            }
        });
        showPicture(pics.get(position));
        imagePic.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //获取手指按下时的坐标
                        fromX = event.getX();
                        break;
                    case MotionEvent.ACTION_UP:
                        //获取手指松开时的坐标
                        toX = event.getX();
                        // A horizontal move of more than 50 pixels counts as a swipe: down at
                        // x=300 and up at x=200 gives -100, so the next picture shows; a move of
                        // 50 or less, such as a tap, closes the screen.
                        if (toX - fromX < -50 && pics != null) { //如果向左侧滑，显示下一张图片

                            next();

                        } else if (toX - fromX > 50 && pics != null) {//如果向右侧滑，显示上一张图片

                            previous();

                        } else { //如是其他操作，关闭此activity
                            finishAndSendbackPics();
                        }
                        break;
                    default:
                }
                // Returning true consumes ACTION_DOWN as well, which keeps the later ACTION_UP
                // coming to this listener.
                return true;
            }
        });
    }

    private void next() {

        if (!direction) {
            direction = true;
            imagePic.setInAnimation(rightIn);
            imagePic.setOutAnimation(leftOut);
        }
        // Wraps from the last picture to the first: with 5 pictures, position 4 becomes 5, is
        // reset to 0, and the title reads "1/5".
        position = position + 1;
        if (position == pics.size()) {
            position = 0;
        }
        showPicture(pics.get(position));
        titleLayout.setTitle(position + 1 + "/" + pics.size());
    }

    private void previous() {

        if (direction) {
            direction = false;
            imagePic.setInAnimation(leftIn);
            imagePic.setOutAnimation(rightOut);
        }

        position = position - 1;
        // Wraps from the first picture to the last: with 5 pictures, position 0 becomes -1, is
        // reset to 4, and the title reads "5/5".
        if (position == -1) {
            position = pics.size() - 1;
        }

        showPicture(pics.get(position));
        titleLayout.setTitle(position + 1 + "/" + pics.size());

    }

    protected void initTitle() {

        context = this;


        Intent intent = getIntent();
        position = intent.getIntExtra("position", 0);
        pics = intent.getStringArrayListExtra("pics");


        titleLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAndSendbackPics();
            }
        });

        // The title is 1-based: position 2 of 5 pictures shows "3/5".
        titleLayout.setTitle(position + 1 + "/" + pics.size());
        titleLayout.setOKTextVisiable(true);
        titleLayout.setShowOKText("删除");

        titleLayout.setOnOKClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //判定非最后一张与最后一章两种情况。
                if (position + 1 != pics.size()) {

                    showPicture(pics.get(position + 1));
                    pics.remove(position);
                    titleLayout.setTitle(position + 1 + "/" + pics.size());

                } else {
                    //判断当只有一张时的情况。
                    if (position != 0) {
                        // Deleting the last of several pictures shows the one before it and moves
                        // position back by one.
                        showPicture(pics.get(position - 1));
                        pics.remove(position);
                        position = position - 1;
                        titleLayout.setTitle(position + 1 + "/" + pics.size());
                    } else { //当只有一张时，返回上一级页面。

                        // With the list emptied, finishAndSendbackPics adds no pics extra to the
                        // result.
                        pics.clear();
                        finishAndSendbackPics();

                    }
                }

            }
        });

        initAnimation();
    }


    /**
     * Decodes the whole file at path into a bitmap on the calling thread every time a picture is
     * shown.
     */
    private void showPicture(String path) {

        imagePic.setImageDrawable(new BitmapDrawable(BitmapFactory.decodeFile(path)));

    }

    /**
     * Sets RESULT_OK in every case; the pics extra carries the remaining paths only when at least
     * one is left.
     */
    private void finishAndSendbackPics() {
        Intent intent = new Intent();
        if (pics != null && pics.size() != 0) {
            intent.putExtra("pics", pics);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        finishAndSendbackPics();
    }


    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_multi_picture;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        initTitle();
        initView();
    }

    @Override
    protected void loadData() {

    }

    private Animation leftIn;
    private Animation leftOut;
    private Animation rightIn;
    private Animation rightOut;

    /**
     * Called once from initTitle; the starting pair, rightIn and leftOut, is the one next uses,
     * which is why direction starts true.
     */
    private void initAnimation() {

        leftIn = AnimationUtils.loadAnimation(this, R.anim.anim_in_from_left);
        leftOut = AnimationUtils.loadAnimation(this, R.anim.anim_out_to_left);
        rightIn = AnimationUtils.loadAnimation(this, R.anim.anim_in_from_right);
        rightOut = AnimationUtils.loadAnimation(this, R.anim.anim_out_to_right);

        imagePic.setInAnimation(rightIn);
        imagePic.setOutAnimation(leftOut);

    }

    /**
     * Puts the arguments under the extra keys "position", "pics" and "visiable", the same keys
     * initTitle and initView read back.
     */
    public static void startAction(Context context, int posotion, ArrayList<String> pics, boolean visiable) {
        Intent intent = new Intent(context, MultiPictureActivity.class);
        intent.putExtra("position", posotion);
        intent.putExtra("pics", pics);
        intent.putExtra("visiable", visiable);
        context.startActivity(intent);
    }
}
