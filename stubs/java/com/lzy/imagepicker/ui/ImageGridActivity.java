// Stand-in for the image picker's ImageGridActivity: picks pictures from the device's Pictures dir (or takes one with the camera app) and returns them.
package com.lzy.imagepicker.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ImagePickerProvider;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;

public class ImageGridActivity extends Activity {
    /** The result code that carries the pictures in "extra_result_items". */
    public static final int RESULT_CODE_ITEMS = 1004;
    private static final int REQUEST_TAKE = 1;
    private static final int PERMISSION_CAMERA = 2;
    private static final int PERMISSION_READ = 3;

    private final ArrayList<ImageItem> images = new ArrayList<>();
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private boolean take;
    private String photoPath;
    private int limit;
    private Button done;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        take = getIntent().getBooleanExtra("TAKE", false);
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photoPath");
        }
        if (take) {
            if (savedInstanceState == null) {
                withPermission(Manifest.permission.CAMERA, PERMISSION_CAMERA);
            }
            return;
        }
        ImagePicker picker = ImagePicker.getInstance();
        limit = picker.isMultiMode() ? picker.getSelectLimit() : 1;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // A one-column ListView with check boxes, unlike the library's grid of thumbnails.
        ListView list = new ListView(this);
        adapter = new Adapter();
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(images.get(position));
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout bar = new LinearLayout(this);
        if (picker.isShowCamera()) {
            Button camera = new Button(this);
            camera.setText("拍照");
            camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    withPermission(Manifest.permission.CAMERA, PERMISSION_CAMERA);
                }
            });
            bar.addView(camera, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        done = new Button(this);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(selected);
            }
        });
        bar.addView(done, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        updateDone();

        boolean mediaPermission = Build.VERSION.SDK_INT >= 33 && getApplicationInfo().targetSdkVersion >= 33;
        withPermission(mediaPermission ? "android.permission.READ_MEDIA_IMAGES" : Manifest.permission.READ_EXTERNAL_STORAGE, PERMISSION_READ);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoPath", photoPath);
    }

    private void withPermission(String permission, int requestCode) {
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{permission}, requestCode);
        } else {
            permitted(requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            permitted(requestCode);
            return;
        }
        Toast.makeText(this, requestCode == PERMISSION_CAMERA ? "没有相机权限" : "没有读取图片的权限", Toast.LENGTH_SHORT).show();
        if (take) {
            finish();
        }
    }

    private void permitted(int requestCode) {
        if (requestCode == PERMISSION_CAMERA) {
            takePicture();
        } else {
            loadImages();
        }
    }

    private void loadImages() {
        // Only image files directly in the public Pictures dir are listed, unlike the library,
        // which queries MediaStore for all images on the device.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        images.clear();
        if (files != null) {
            // Newest first.
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    return Long.compare(b.lastModified(), a.lastModified());
                }
            });
            for (File file : files) {
                String name = file.getName().toLowerCase(Locale.ROOT);
                if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                    images.add(item(file));
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void toggle(ImageItem item) {
        if (selected.contains(item)) {
            selected.remove(item);
        } else if (selected.size() >= limit) {
            Toast.makeText(this, "最多选择" + limit + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(item);
        }
        updateDone();
        adapter.notifyDataSetChanged();
    }

    private void updateDone() {
        done.setText("完成(" + selected.size() + "/" + limit + ")");
    }

    /** Has the camera app write a new photo into the app's picture dir. */
    private void takePicture() {
        File file = new File(ImagePickerProvider.photoDir(this), "IMG_" + System.currentTimeMillis() + ".jpg");
        photoPath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, ImagePickerProvider.uriFor(this, file));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_TAKE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "没有相机应用", Toast.LENGTH_SHORT).show();
            if (take) {
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_TAKE) {
            return;
        }
        File photo = photoPath == null ? null : new File(photoPath);
        if (resultCode == RESULT_OK && photo != null && photo.length() > 0) {
            ArrayList<ImageItem> items = new ArrayList<>();
            items.add(item(photo));
            finishWith(items);
        } else if (take) {
            finish();
        }
    }

    private void finishWith(ArrayList<ImageItem> items) {
        setResult(RESULT_CODE_ITEMS, new Intent().putExtra("extra_result_items", items));
        finish();
    }

    private static ImageItem item(File file) {
        ImageItem item = new ImageItem();
        item.path = file.getAbsolutePath();
        item.name = file.getName();
        return item;
    }

    /** Draws the picture with ImagePicker's loader, or decodes it scaled down to about width x height when there is none. */
    static void display(Activity activity, String path, ImageView view, int width, int height, boolean preview) {
        ImageLoader loader = ImagePicker.getInstance().getImageLoader();
        if (loader != null) {
            if (preview) {
                loader.displayImagePreview(activity, path, view, width, height);
            } else {
                loader.displayImage(activity, path, view, width, height);
            }
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= width && options.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        view.setImageBitmap(BitmapFactory.decodeFile(path, options));
    }

    private class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int size = (int) (64 * getResources().getDisplayMetrics().density);
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                row = new LinearLayout(ImageGridActivity.this);
                ImageView thumb = new ImageView(ImageGridActivity.this);
                thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                row.addView(thumb, new LinearLayout.LayoutParams(size, size));
                CheckBox check = new CheckBox(ImageGridActivity.this);
                // The row click toggles it.
                check.setClickable(false);
                check.setFocusable(false);
                row.addView(check, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            }
            ImageItem item = images.get(position);
            display(ImageGridActivity.this, item.path, (ImageView) row.getChildAt(0), size, size, false);
            CheckBox check = (CheckBox) row.getChildAt(1);
            check.setText(item.name);
            check.setChecked(selected.contains(item));
            return row;
        }
    }
}
