// Stand-in for the picking screens of GalleryFinal 1.4.x: an invisible activity that starts the
// system's image picker (with the camera offered beside it when the config enables it) or the
// system's camera, copies the chosen or taken photos into the take-photo folder and hands them to
// GalleryFinal. A taken photo goes through a MediaStore entry, removed once copied; where none can
// be made, the camera's small preview image is kept.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PhotoPickerActivity extends Activity {

    private static final int REQUEST_PICK = 1;
    private static final int REQUEST_CAPTURE = 2;

    private Uri captureUri;
    private File captureFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            captureUri = savedInstanceState.getParcelable("captureUri");
            String path = savedInstanceState.getString("captureFile");
            captureFile = path == null ? null : new File(path);
            return;
        }
        if (!GalleryFinal.isPending()) {
            finish();
            return;
        }
        int type = getIntent().getIntExtra(GalleryFinal.EXTRA_TYPE, GalleryFinal.TYPE_SINGLE);
        try {
            Intent capture = type == GalleryFinal.TYPE_CAMERA || GalleryFinal.currentConfig.enableCamera ? captureIntent() : null;
            if (type == GalleryFinal.TYPE_CAMERA) {
                startActivityForResult(capture, REQUEST_CAPTURE);
                return;
            }
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, type == GalleryFinal.TYPE_MULTIPLE);
            // The system chooser replaces GalleryFinal's own grid of photos, so the ImageLoader
            // and ThemeConfig given to CoreConfig play no part in picking.
            Intent chooser = Intent.createChooser(pick, "选择图片");
            if (capture != null) {
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{capture});
            }
            startActivityForResult(chooser, REQUEST_PICK);
        } catch (ActivityNotFoundException | IOException e) {
            discardCaptureEntry();
            GalleryFinal.fail("无法打开相机或相册");
            finish();
        }
    }

    private Intent captureIntent() throws IOException {
        File folder = GalleryFinal.getCoreConfig().getTakePhotoFolder();
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("cannot create " + folder);
        }
        captureFile = new File(folder, "IMG" + System.currentTimeMillis() + ".jpg");
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, captureFile.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            captureUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            captureUri = null;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (captureUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        return intent;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("captureUri", captureUri);
        outState.putString("captureFile", captureFile == null ? null : captureFile.getPath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            discardCaptureEntry();
            GalleryFinal.cancel();
            finish();
            return;
        }
        try {
            List<File> files = new ArrayList<>();
            boolean picked = data != null && (data.getData() != null || data.getClipData() != null);
            if (requestCode == REQUEST_PICK && picked) {
                discardCaptureEntry();
                List<Uri> uris = new ArrayList<>();
                ClipData clip = data.getClipData();
                for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
                if (uris.isEmpty()) {
                    uris.add(data.getData());
                }
                // In this stub, photos beyond maxSize are dropped silently after the system picker
                // returns, whereas GalleryFinal's own grid stops the user from selecting more than
                // the limit.
                for (int i = 0; i < uris.size() && i < GalleryFinal.maxSize; i++) {
                    files.add(copyPicked(uris.get(i), i));
                }
            } else {
                files.add(saveTaken(data));
            }
            GalleryFinal.deliver(files);
        } catch (IOException | RuntimeException e) {
            discardCaptureEntry();
            GalleryFinal.fail("图片读取失败");
        }
        finish();
    }

    private File copyPicked(Uri uri, int index) throws IOException {
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        File folder = GalleryFinal.getCoreConfig().getTakePhotoFolder();
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("cannot create " + folder);
        }
        File file = new File(folder, "IMG" + System.currentTimeMillis() + "_" + index + "." + (extension == null ? "jpg" : extension));
        copy(uri, file);
        return file;
    }

    private File saveTaken(Intent data) throws IOException {
        if (captureFile == null) {
            throw new IOException("no photo taken");
        }
        if (captureUri != null) {
            copy(captureUri, captureFile);
            discardCaptureEntry();
            return captureFile;
        }
        Bitmap preview = data == null || data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
        if (preview == null) {
            throw new IOException("no photo taken");
        }
        try (OutputStream out = new FileOutputStream(captureFile)) {
            preview.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return captureFile;
    }

    private void copy(Uri uri, File file) throws IOException {
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("cannot read " + uri);
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }

    private void discardCaptureEntry() {
        if (captureUri != null) {
            try {
                getContentResolver().delete(captureUri, null, null);
            } catch (RuntimeException ignored) {
                // the entry stays in the gallery
            }
            captureUri = null;
        }
    }
}
