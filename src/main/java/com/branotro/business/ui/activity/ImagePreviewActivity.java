/*
 * Shows one or more images from photoPaths in a swipeable pager, with a title and menu that depend
 * on previewType, which falls back to "normal" when empty. For the "business", "license" and
 * "avatar" types a save menu item starts the photo or avatar picker inherited from
 * MediaPickerActivity. A picked photo is sent back to the caller as the result and the screen
 * closes with a slide-down animation.
 */
package com.branotro.business.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.galleryfinal.widget.zoonview.PhotoView;

import com.branotro.business.R;
import com.branotro.business.manager.ImageLoaderManager;
import com.branotro.business.ui.view.HackyViewPager;
import com.branotro.business.ui.view.widget.TitleBar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.List;

@EActivity(R.layout.activity_image_preview)
public class ImagePreviewActivity extends MediaPickerActivity {

    // 预览类型
    @Extra
    String previewType;
    // 图片路径
    @Extra
    String[] photoPaths;
    //标题
    @Extra
    String title;
    @ViewById(R.id.container)
    LinearLayout container;
    @ViewById
    TitleBar titleBar;

    @Override
    public void onPickFailed(int requestCode, String errorMsg) {

    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.common_slide_activity_down_in, R.anim.common_slide_activity_down_out);
    }

    @Override
    public void onPhotosPicked(int requestCode, List<PhotoInfo> photos) {
        // Only the first picked photo is used; if none is picked the screen stays open and no
        // result is set.
        PhotoInfo photoInfo = null;
        if (photos != null && photos.size() > 0) {
            photoInfo = photos.get(0);
        }
        if (photoInfo != null) {
            photoPaths = new String[]{photoInfo.getPhotoPath()};
            Intent it = new Intent();
            // The caller receives a one-element array holding the picked path under watch_photo.
            it.putExtra("watch_photo", photoPaths);
            setResult(RESULT_OK, it);
            finish();
        }
    }

    @AfterViews
    void setupViewPager() {

        if (TextUtils.isEmpty(previewType)) {
            previewType = "normal";
        }
        // The avatar type gets its own title, and the title set here stays unless the pager later
        // sets a page count title.
        if (TextUtils.equals("avatar", previewType)) {
            titleBar.setTitle(R.string.personal_title_head_preview);
        }
        if (TextUtils.equals("business", previewType) || TextUtils.equals("license", previewType) || TextUtils.equals("avatar", previewType)) {
            titleBar.inflateMenu(R.menu.save_menu);
            titleBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Only the action_more item starts a picker, but every menu click is reported
                    // as handled.
                    if (item.getItemId() == R.id.action_more) {
                        if (TextUtils.equals("business", previewType) || TextUtils.equals("license", previewType)) {
                            choosePhoto();
                        } else if (TextUtils.equals("avatar", previewType)) {
                            chooseAvatar();
                        }
                    }
                    return true;
                }
            });
        }

        // Without any paths no pager is added and the container stays empty.
        if (photoPaths != null && photoPaths.length > 0) {
            ViewPager vpContent = new HackyViewPager(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            container.addView(vpContent, lp);
            vpContent.setAdapter(new PhotoPagerAdapter());
            // The page count title is shown only for more than one image; onPageSelected is called
            // by hand because the listener is not told about the first page.
            if (photoPaths.length > 1) {
                TitlePageChangeListener titlePageChangeListener = new TitlePageChangeListener();
                vpContent.addOnPageChangeListener(titlePageChangeListener);
                titlePageChangeListener.onPageSelected(0);
            }
        }
    }

    class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return photoPaths.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // A fresh PhotoView is made for each page, and the view itself serves as the page key
            // checked in isViewFromObject.
            PhotoView photoImg = new PhotoView(container.getContext());
            if (photoPaths == null || photoPaths.length == 0) {
                return photoImg;
            }
            String imgPath = photoPaths[position];
            if (TextUtils.equals("avatar", previewType) && imgPath.startsWith("drawable://")) {
                ImageLoaderManager.getInstance().displayImageNone(container.getContext(), photoImg, R.drawable.icon_default_user);
            } else {
                if (TextUtils.equals("normal", previewType)) {
                    if (imgPath.startsWith("file:///")) {
                    } else {
                    }
                }
                ImageLoaderManager.getInstance().displayImageNone(container.getContext(), photoImg, imgPath);
            }
            container.addView(photoImg, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            return photoImg;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view added in instantiateItem, so the pager holds only the pages it
            // keeps alive.
            container.removeView((View) object);
        }
    }

    class TitlePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int index) {
            // Example: for index 0 of 3 images this gives (1/3), which is appended to the title
            // extra if one was passed, else to the default preview title.
            String title = "(" + (index + 1) + "/" + photoPaths.length + ")";
            String prevTitle = getString(R.string.personal_title_preview).concat(title);
            if (!TextUtils.isEmpty(ImagePreviewActivity.this.title)) {
                prevTitle = ImagePreviewActivity.this.title.concat(title);
            }
            titleBar.setTitle(prevTitle);
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }
}
