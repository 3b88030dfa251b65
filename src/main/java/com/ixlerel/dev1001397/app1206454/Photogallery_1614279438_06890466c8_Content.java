/*
 * Shows a swipeable gallery of photos bundled as assets, one page per entry in a string-array
 * resource, and lets the user toggle captions, share the current photo or set it as wallpaper. The
 * pager adapter builds each page from parallel arrays of file names, titles and captions. It keeps
 * weak references to live pages, so the caption state can be pushed to them when the toggle or the
 * page changes. Sharing copies the asset into internal storage and hands it out through a
 * FileProvider URI. Setting a wallpaper first checks the write-storage permission. It then either
 * streams the asset into WallpaperManager, or copies it to the public Pictures folder, resolves
 * its MediaStore URI and offers an attach-data chooser. A receiver registered in onCreate and
 * unregistered in onDestroy shows a success toast when a wallpaper change arrives while a direct
 * set is pending.
 */
package com.ixlerel.dev1001397.app1206454;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Photogallery_1614279438_06890466c8_Content extends AndromoActivity
        implements ViewPager.OnPageChangeListener {

    /**
     * Static, so one helper instance serves every instance of this activity; it is used only to
     * test the current theme.
     */
    private static AndromoActivity.ThemeHelper themeHelper = new AndromoActivity.ThemeHelper();
    PhotoPagerAdapter pagerAdapter;
    /**
     * Set to 2 before any permission request; onRequestPermissionsResult matches the same literal
     * 2.
     */
    private int storagePermissionRequestCode;
    PhotoViewPager pager;
    int currentPosition = -1;
    /**
     * Read only in onCreate, where it gates jumping to the page index passed in the launch intent.
     */
    private boolean shouldRestorePosition = true;
    /**
     * Fixed when the activity is constructed; it hides the wallpaper menu entries and guards every
     * wallpaper path.
     */
    private boolean wallpaperEnabled = !PermissionUtils.isWallpaperBlocked();
    private boolean shareEnabled = true;
    private boolean captionsDefault = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();
    /**
     * Set to true just before a direct WallpaperManager write; cleared on IOException or by the
     * next wallpaper-changed broadcast.
     */
    private boolean wallpaperPending = false;
    /**
     * Caption visibility shared by every page; saved and restored under the "CaptionState" key.
     */
    private boolean captionsShown = captionsDefault;
    /**
     * Null until onCreate; getItem passes it into every fragment it creates.
     */
    private ImageLoader imageLoader = null;

    @Override
    protected boolean isParentReachable() {
        // Up navigation is offered only when the material theme is active.
        return themeHelper.isTheme(this, "material");
    }

    @Override
    protected boolean isDetailActivity() {
        return true;
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected int getDetailOverridesResId() {
        // Swaps each unpinned detail style for its pinned counterpart; any other style id passes
        // through unchanged.
        int resId = super.getDetailOverridesResId();
        if (resId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            resId = R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else if (resId == R.style.DetailOverrides_UnpinnedNoImage) {
            resId = R.style.DetailOverrides_PinnedNoImage;
        }
        return resId;
    }

    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1614279438_06890466c8_activity_title);
    }

    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    public void onPageScrollStateChanged(int state) {
    }

    protected boolean isToolbarEnabled() {
        return true;
    }

    protected void setContentView() {
        setContentView(R.layout.photo_main);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Photogallery_1614279438_06890466c8_activity_title);
        if (savedInstanceState != null) {
            // After recreation the saved flag wins, and it defaults to true if the key is missing;
            // a fresh launch uses captionsDefault.
            this.captionsShown = savedInstanceState.getBoolean("CaptionState", true);
        } else {
            this.captionsShown = this.captionsDefault;
        }
        // Obtained before the adapter is attached, so pages created by getItem receive a non-null
        // loader.
        this.imageLoader = ImageLoader.getInstance(this);
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Must be paired with the unregisterReceiver call in onDestroy, or the receiver outlives
        // the activity.
        registerReceiver(this.wallpaperReceiver, filter);
        this.pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        this.pager = findViewById(R.id.pager);
        // The 16dp gap becomes 32 px at density 2.0.
        this.pager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0F, getResources().getDisplayMetrics()));
        this.pager.setAdapter(this.pagerAdapter);
        // Lets scroll and selection events push the caption state to the pages coming into view.
        this.pager.setOnPageChangeListener(this);
        if (this.shouldRestorePosition) {
            int position = -1;
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // A missing "index_position" extra, or a value of -1, leaves the pager on its
                // first page; otherwise it jumps there without animation.
                position = extras.getInt("index_position", -1);
            }
            if (position != -1) {
                this.pager.setCurrentItem(position, false);
            }
        }
        AdHelper.loadAd(this, findViewById(R.id.contentAdLayout), AdConstants.AdPlacement.CONTENT);
    }

    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.wallpaperReceiver);
    }

    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        // Repeats the ad load from onCreate into the same layout slot.
        AdHelper.loadAd(this, findViewById(R.id.contentAdLayout), AdConstants.AdPlacement.CONTENT);
    }

    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // Written for recreation; read back in both onCreate and onRestoreInstanceState.
            savedInstanceState.putBoolean("CaptionState", this.captionsShown);
        }
    }

    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restored before super, so the flag is set by the time fragments are restored.
            this.captionsShown = savedInstanceState.getBoolean("CaptionState", true);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    // Copies the asset into internal storage so it can be shared through the FileProvider.
    private Intent createShareIntent(int position) {
        if (!this.shareEnabled) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        String assetPath = getPhotoPath(position);
        // An empty path means the position is out of range or its array entry is blank, so there
        // is nothing to share.
        if (assetPath == "") {
            return null;
        }
        String fileExt = assetPath.substring(assetPath.lastIndexOf("."));
        // Keeps the asset's extension but names the copy by the current milliseconds, e.g.
        // "gallery_2/p1.png" becomes something like "12345.png" in getFilesDir().
        String fileName = System.currentTimeMillis() + fileExt;
        File file = new File(getFilesDir(), fileName);
        // Both streams close automatically; any failure, including a missing asset or a provider
        // that is not set up, makes the method return null.
        try (InputStream in = getAssets().open(assetPath);
             FileOutputStream fOut = new FileOutputStream(file)) {
            byte[] buffer = new byte[1024];
            int size;
            while ((size = in.read(buffer, 0, buffer.length)) > 0) {
                fOut.write(buffer, 0, size);
            }
            // The authority is the package name plus ".provider" and must match a FileProvider
            // declared for the app.
            Uri imageUri = FileProvider.getUriForFile(getApplicationContext(),
                    getPackageName() +
                            ".provider", file);
            // Without this grant the receiving app could not open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        } catch (Exception e) {
            return null;
        }
        return intent;
    }

    private Intent createShareChooser(int position) {
        if (!this.shareEnabled) {
            return null;
        }
        Intent shareIntent = createShareIntent(position);
        if (shareIntent != null) {
            // Returns null when sharing is off or the share intent could not be built, so callers
            // must check before startActivity.
            return Intent.createChooser(shareIntent, getString(R.string.share_using));
        }
        return null;
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
        if (menu != null) {
            // The captions item is removed whenever captionsDefault is false, which is its value
            // here.
            if (!this.captionsDefault) {
                menu.removeItem(R.id.captions);
            }
            if (!this.wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }
        if (this.shareEnabled) {
            // Share is added in code, not from the menu resource, and always shows in the toolbar.
            MenuItem item = menu.add(0, R.id.share, 0, R.string.options_menu_share);
            if (item != null) {
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                item.setIcon(R.drawable.ic_share_black_24dp);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    private String getPhotoPath(int position) {
        Resources res = getResources();
        String[] assets = res.getStringArray(R.array.Photogallery_1614279438_06890466c8_photo_files);
        // Out-of-range positions and blank entries both yield ""; for example, entry "p1.jpg" at
        // position 0 becomes the path ending "gallery_2/p1.jpg".
        if (position >= 0 && position < assets.length) {
            if (!"".equals(assets[position])) {
                return "Photogallery_1614279438_06890466c8/gallery_2/" + assets[position];
            }
        }
        return "";
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.set_as_wallpaper:
                setWallpaperWithPermission();
                return true;
            case R.id.captions:
                // Flips the shared flag first, so pages built later by getItem also pick up the
                // new state.
                this.captionsShown = (!this.captionsShown);
                int currentPostion = this.pager.getCurrentItem();
                // Only the visible page is updated with the transparentBackground flag set to
                // true.
                updateFragment(currentPostion, this.captionsShown, true);
                for (int i = 0; i < this.pagerAdapter.getCount(); i++) {
                    if (i != currentPostion) {
                        Fragment fragment = null;
                        WeakReference<Fragment> ref = this.pagerAdapter.fragmentRefs.get(i);
                        // Other pages are reached only through weak references that are still
                        // live; pages not in memory get the flag when they are recreated.
                        if (ref != null) {
                            fragment = ref.get();
                        }
                        PhotoViewerFragment v = (PhotoViewerFragment) fragment;
                        if (v != null) {
                            v.setCaptionVisible(this.captionsShown, false);
                        }
                    }
                }
                return true;
            case R.id.share:
                Intent shareChooser = createShareChooser(this.pager.getCurrentItem());
                if (shareChooser != null) {
                    startActivity(shareChooser);
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setWallpaperWithPermission() {
        this.storagePermissionRequestCode = 2;
        // A missing permission leads to a rationale dialog or a direct request; only an existing
        // grant sets the wallpaper immediately.
        if (ContextCompat
                .checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat
                    .shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showPermissionRationale(getString(R.string.file_save_permission_request),
                        new DialogInterface.OnClickListener() {
                            public final void onClick(DialogInterface dialog, int which) {
                                // The same listener is attached to both buttons, so any other
                                // choice just closes the dialog.
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    ActivityCompat.requestPermissions(Photogallery_1614279438_06890466c8_Content.this,
                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                            Photogallery_1614279438_06890466c8_Content.this.storagePermissionRequestCode);
                                }
                            }
                        });
            } else {
                // Uses the same code 2 that the field holds, so the result is routed back to
                // onRequestPermissionsResult below.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            }
        } else {
            setWallpaper(this.pager.getCurrentItem());
        }
    }

    private void showPermissionRationale(String rationale, DialogInterface.OnClickListener listener) {
        // Both buttons get the same listener, which acts only on BUTTON_POSITIVE.
        new AlertDialog.Builder(this).setMessage(rationale).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 2) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else {
            // Empty results, as when the request is cancelled, count as a denial, and nothing
            // happens.
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                setWallpaper(this.pager.getCurrentItem());
            }
        }
    }

    public void onStart() {
        super.onStart();
    }

    public void onStop() {
        super.onStop();
    }

    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // While swiping, the page at position and the one to its right are both visible;
        // updateFragment ignores position + 1 past the last page.
        updateFragment(position, this.captionsShown, false);
        updateFragment(position + 1, this.captionsShown, false);
    }

    public final void onPageSelected(int position) {
        this.pager.d = null;
        updateFragment(position, this.captionsShown, false);
    }

    /**
     * instantiateItem returns the fragment the adapter already holds for that position, or creates
     * one; positions outside 0 to count minus 1 are ignored.
     */
    private void updateFragment(int position, boolean showCaption, boolean transparentBackground) {
        if ((position >= 0) && (position < this.pagerAdapter.getCount())) {
            PhotoViewerFragment v = (PhotoViewerFragment) this.pagerAdapter.instantiateItem(this.pager, position);
            if (v != null)
                v.setCaptionVisible(showCaption, transparentBackground);
        }
    }

    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if (this.wallpaperEnabled) {
            // The group id, not the item id, identifies the action: 1 is wallpaper and 3 is share,
            // and every item id is 0.
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if (this.shareEnabled) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    public boolean onContextItemSelected(MenuItem item) {
        int position = this.pager.getCurrentItem();
        if (position != -1) {
            Intent shareChooser;
            switch (item.getGroupId()) {
                case 1:
                    if (this.wallpaperEnabled) {
                        setWallpaperWithPermission();
                    }
                    break;
                // Group 2 is consumed without any action; unknown groups fall through to super.
                case 2:
                    break;
                case 3:
                    if (this.shareEnabled) {
                        shareChooser = createShareChooser(position);
                        if (shareChooser != null) {
                            startActivity(shareChooser);
                        }
                    }
                    break;
                default:
                    return super.onContextItemSelected(item);
            }
            return true;
        }
        return super.onContextItemSelected(item);
    }

    private void setWallpaper(int position) {
        if (this.wallpaperEnabled) {
            // The stream is written directly only below Gingerbread when the fallback helper does
            // not prefer a chooser; every other case goes through the intent path.
            if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) && (!WallpaperFallbackHelper.prefersChooser())) {
                String assetPath = getPhotoPath(position);
                if (assetPath != "") {
                    try {
                        // Raised before the write so the wallpaper-changed broadcast shows the
                        // success toast; an IOException lowers it again and shows a failure toast.
                        this.wallpaperPending = true;
                        InputStream in = getResources().getAssets().open(assetPath);
                        try {
                            WallpaperManager.getInstance(this).setStream(in);
                        } finally {
                            in.close();
                        }
                        getActivityTitleForAnalytics();
                    } catch (IOException e) {
                        this.wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                setWallpaperViaIntent(position);
            }
        }
    }

    private void setWallpaperViaIntent(int position) {
        if (this.wallpaperEnabled) {
            String assetPath = getPhotoPath(position);
            if (assetPath != "") {
                // Copies the asset to public storage first, because the chooser needs a MediaStore
                // content URI rather than an asset path.
                Uri imageUri = saveImageToPictures(position, this.wallpaperEnabled);
                if (imageUri == null) {
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    return;
                }
                Uri contentImageUri = findMediaStoreUri(this, new File(imageUri.getPath()));
                if (contentImageUri != null) {
                    Intent wallpaperIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                    wallpaperIntent.setDataAndType(contentImageUri, "image/*");
                    wallpaperIntent.putExtra("mimeType", "image/*");
                    // Grants read and write access on the content URI to whichever app handles the
                    // attach-data intent.
                    wallpaperIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent attachDataIntent = Intent.createChooser(wallpaperIntent, getString(R.string
                            .set_as_chooser_title));
                    // Adds FLAG_ACTIVITY_NEW_TASK so the chooser starts in its own task.
                    attachDataIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivityTitleForAnalytics();
                    try {
                        startActivity(attachDataIntent);

                        return;
                    } catch (ActivityNotFoundException nfe) {
                        // If no activity can take the chooser, the fallback helper runs when one
                        // exists; otherwise the asset is streamed into WallpaperManager the same
                        // way setWallpaper does.
                        if (WallpaperFallbackHelper.hasFallback()) {
                            WallpaperFallbackHelper.runFallback(this);
                        } else {
                            try {
                                if (assetPath != "") {
                                    try {
                                        this.wallpaperPending = true;
                                        InputStream in = getResources().getAssets().open(assetPath);
                                        try {
                                            WallpaperManager.getInstance(this).setStream(in);
                                        } finally {
                                            in.close();
                                        }
                                        getActivityTitleForAnalytics();
                                    } catch (IOException e) {
                                        this.wallpaperPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch (NullPointerException e1) {
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    // Returns the MediaStore URI of the file, registering the file first if it is not indexed yet.
    private static Uri findMediaStoreUri(Context context, File imageFile) {
        // Looks up the row whose DATA column equals the absolute path; a hit with _ID 42 gives the
        // images content URI with "/42" appended.
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new
                String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{filePath}, null);
        if ((cursor != null) && (cursor.moveToFirst())) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
            cursor.close();
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        }
        if (cursor != null) {
            cursor.close();
        }
        // An existing file that is not yet indexed gets a new row holding only its path; insert's
        // result, possibly null, is returned as is.
        if (imageFile.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, filePath);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        // A file that does not exist and is not indexed yields null.
        return null;
    }


    // Copies the asset into the public Pictures folder and asks the media scanner to index it.
    private Uri saveImageToPictures(int position, boolean forWallpaper) {
        Uri fileUri = null;
        File file = null;
        String assetPath = getPhotoPath(position);
        if (assetPath != "") {
            Uri assetUri = Uri.parse(assetPath);
            if (assetUri != null) {
                String fileExt = null;
                File dir = null;
                // For example, "gallery_2/p1.jpg" gives "p1.jpg" and the extension ".jpg".
                String fileName = assetUri.getLastPathSegment();
                fileExt = fileName.substring(fileName.lastIndexOf("."));
                // For a wallpaper the base name becomes "wallpaper" but keeps the asset's
                // extension, e.g. "wallpaper.jpg".
                if (forWallpaper) {
                    if ((fileName == null) || ("".equals(fileName))) {
                        fileExt = ".jpg";
                        fileName = "wallpaper";
                    } else {
                        fileExt = fileName.substring(fileName.lastIndexOf("."));
                        fileName = "wallpaper";
                    }
                } else if ((fileName == null) || ("".equals(fileName))) {
                    fileExt = ".jpg";
                    fileName = "image";
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    // On Froyo and later the public Pictures directory comes from the platform;
                    // older releases build the same path under external storage.
                    dir = new File(Environment.getExternalStoragePublicDirectory(Environment
                            .DIRECTORY_PICTURES), File.separator + "BTS Dynamite");
                } else {
                    dir = new File(Environment.getExternalStorageDirectory() + File.separator +
                            Environment.DIRECTORY_PICTURES + File.separator + "BTS Dynamite");
                }
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                String filePath = dir.getAbsolutePath();
                if (filePath != null) {
                    filePath = uniqueFileName(filePath, fileName, fileExt);
                }
                if (filePath != null) {
                    fileUri = Uri.parse(filePath);
                    if (fileUri != null) {
                        file = new File(fileUri.getPath());
                    }
                }
                if (file != null) {
                    try {
                        // Any IOException from opening the asset or copying it returns null, and
                        // no media scan is requested.
                        copyStream(getResources().getAssets().openFd(assetPath), file);

                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri);
                        // Asks the media scanner to index the new file so other apps can find it
                        // through MediaStore.
                        sendBroadcast(mediaScanIntent);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                        return null;
                    }
                }
            }
        }
        return fileUri;
    }

    // Appends a counter to the name until no file with that name exists in the directory.
    private static String uniqueFileName(String directory, String filename, String ext) {
        String name = filename + ext;
        File file = new File(directory, name);
        int nameCount = 0;
        while (file.exists()) {
            nameCount++;
            name = filename + nameCount + ext;
            file = new File(directory, name);
        }
        return "file://" + directory + File.separator + name;
    }

    private static void copyStream(AssetFileDescriptor src, File dest) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            // Copies through buffered streams with an 8 KB buffer; the streams are closed in
            // finally and IOExceptions are logged and rethrown to the caller.
            byte[] data = new byte[8192];
            in = new BufferedInputStream(src.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(dest));
            int count;
            while ((count = in.read(data)) != -1) {
                out.write(data, 0, count);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            throw ex;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
                throw ex;
            }
        }
    }

    /**
     * Inner class, so it reads and clears the activity's wallpaperPending flag.
     */
    final class WallpaperChangeReceiver extends BroadcastReceiver {
        private WallpaperChangeReceiver() {
        }

        public final void onReceive(Context context, Intent intent) {
            // Clearing the flag means one direct set produces at most one success toast; wallpaper
            // changes from elsewhere show nothing.
            if (Photogallery_1614279438_06890466c8_Content.this.wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                Photogallery_1614279438_06890466c8_Content.this.wallpaperPending = false;
            }
        }
    }

    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Maps each position to its last instantiated page; weak references let destroyed
         * fragments be collected, and destroyItem clears the entry's reference.
         */
        Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<>();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public final int getCount() {
            // Re-reads the resource array on every call, so the page count always equals the
            // number of photo file entries.
            Resources res = Photogallery_1614279438_06890466c8_Content.this.getResources();
            String[] assets = res.getStringArray(R.array.Photogallery_1614279438_06890466c8_photo_files);
            return assets.length;
        }

        public final Fragment getItem(int position) {
            Fragment fragment = null;
            Resources res = Photogallery_1614279438_06890466c8_Content.this.getResources();
            if (res != null) {
                // The arrays are indexed in parallel, so titles and captions need at least as many
                // entries as assets.
                String[] assets = res.getStringArray(R.array.Photogallery_1614279438_06890466c8_photo_files);
                String[] titles = res.getStringArray(R.array.Photogallery_1614279438_06890466c8_photo_titles);
                String[] captions = res.getStringArray(R.array.Photogallery_1614279438_06890466c8_photo_captions);
                if ((assets != null) && (titles != null) && (captions != null)) {
                    String photoPath = "Photogallery_1614279438_06890466c8/gallery_2/" + assets[position];
                    // Each new page starts with the caption state current at the time it is
                    // created.
                    fragment = PhotoViewerFragment.newInstance(photoPath, titles[position], captions[position], Photogallery_1614279438_06890466c8_Content.this.captionsShown, Photogallery_1614279438_06890466c8_Content.this.imageLoader);
                }
            }
            return fragment;
        }

        public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            WeakReference<Fragment> ref = this.fragmentRefs.get(position);
            if (ref != null) {
                ref.clear();
            }
        }

        public final Object instantiateItem(ViewGroup container, int position) {
            Object obj = super.instantiateItem(container, position);
            if (obj != null) {
                PhotoViewerFragment f = (PhotoViewerFragment) obj;
                // Any earlier reference for this position is cleared and replaced, so the map
                // always points at the latest instance.
                WeakReference<Fragment> ref = this.fragmentRefs.get(position);
                if (ref != null) {
                    ref.clear();
                }
                this.fragmentRefs.put(position, new WeakReference<Fragment>(f));
            }
            return obj;
        }
    }
}
