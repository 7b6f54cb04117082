/*
 * Lets the image picker load local files through Glide; both display methods load the same way.
 */
package ixmevia.light.com.member.duotushangchuang;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

import ixmevia.light.com.member.MyAppliction;

/**
 * 图片选择器用 Glide 加载本地图片。
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // width and height are ignored and Glide sizes the image from the ImageView; path must be
        // a local file path.
        Glide.with(activity).load(new File(path)).into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity).load(new File(path)).into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        // Uses the application instance, so clearing does not depend on a live activity.
        Glide.get(MyAppliction.instance()).clearMemory();
    }
}
