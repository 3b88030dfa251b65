/*
 * Shows the photos bundled in the app's assets as a grid of square thumbnails (or a list). Tapping
 * a photo opens a detail activity, and a long press opens a context menu to set the photo as
 * wallpaper or share it. A wallpaper request first checks the write-storage permission;
 * `selectedPosition` and `requestCode` carry the chosen photo across that asynchronous request
 * into `setAsWallpaper`. The chooser path exports the asset to shared storage, registers it with
 * MediaStore and hands it to another app; the direct path streams the asset into
 * `WallpaperManager` and sets `wallpaperPending`. `WallpaperReceiver` reads `wallpaperPending`
 * when a wallpaper-changed broadcast arrives, and it is registered in `onCreate` and unregistered
 * in `onDestroy`.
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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Photogallery_1614279438_06890466c8 extends AndromoActivity implements ItemClickListener {
    /**
     * Computed once when the class loads. It is static so the nested `ThumbnailHolder` can read
     * it, and it gates the wallpaper menu item, the permission request and every export path.
     */
    private static boolean storageEnabled = !PermissionUtils.isStorageDisabled();
	/**
	 * When true, the share item is added to the context menu and a long-press listener is attached
	 * even if storage is disabled.
	 */
	private static boolean shareEnabled = true;

	private static AndromoActivity.ThemeHelper reachabilityHelper = new AndromoActivity.ThemeHelper();
	
	@Override
	protected boolean isParentReachable() {
        return reachabilityHelper.isParentReachable(this, "material");
	}
	
	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}
	
	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo Index";
	}

	@Override
	protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1614279438_06890466c8_activity_title);
	}
	
	@Override
	protected boolean isDetailActivity() {
		return false;
	}
	
	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}
	
	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}
	
	@Override
	protected void setContentView() {
		// set content view
		setContentView(R.layout.photo_index_main);
	}
	
    /**
     * Set in `onCreate` only when the layout contains the recycler view; otherwise it stays null.
     */
    PhotoIndexAdapter adapter;

    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;

    /**
     * -1 means not resolved yet, so `onCreate` resolves it only once.
     */
    int galleryId = -1;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		
		// Wallpaper receiver
		final IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Must stay paired with the `unregisterReceiver` call in `onDestroy`; unregistering a
		// receiver that was never registered throws `IllegalArgumentException`.
		registerReceiver(wallpaperReceiver, filter);

		
		// Set the gallery id
		if (galleryId == -1) {
			galleryId = GalleryIdResolver.getGalleryId(this);
		}
		
        // initialize toolbar
        setToolbarTitle(R.string.Photogallery_1614279438_06890466c8_activity_title);
		

		// set up the recycler view
		recyclerView = findViewById(R.id.recycler);
		
		if (recyclerView != null) {
			Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			// Starts from a third of the shorter screen side. At 1080x1920 this gives min(360,
			// 640) = 360, spanCount = 3, and 3 < 3.0 is false, so there are 3 columns of 360. At
			// 1000x1920 the width starts at 333; 1000/333 = 3 but 1000/333.0 ≈ 3.003, so spanCount
			// becomes 4.
			columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			spanCount = display.getWidth() / columnWidth;
			// Rounds the column count up whenever integer division dropped a remainder, so no
			// column is wider than the first estimate.
			if (spanCount < (display.getWidth() / (double)columnWidth)) {
				spanCount++;
			}
			// Spreads the full width over the final count; in the 1000-pixel example each column
			// becomes 1000/4 = 250.
			columnWidth = display.getWidth() / spanCount;
			recyclerView.setHasFixedSize(true);

		    // use the layout manager for the layout type
		    switch (layoutType) {
			    case LAYOUT_LINEAR: {
				    layoutManager = new LinearLayoutManager(this);
				    break;
			    }
			    case LAYOUT_GRID: {
				    layoutManager = new GridLayoutManager(this, spanCount);
				    break;
			    }
		    	default: {
				    layoutManager = new LinearLayoutManager(this);
				    break;
		    	}
		    }

		    recyclerView.setLayoutManager(layoutManager);

		    // specify an adapter
		    adapter = new PhotoIndexAdapter(this, columnWidth, this);
		    if (layoutType == LAYOUT_GRID) {
				// Spacing is added only in grid mode; a list needs no gutters between columns.
				recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
		    }
		    recyclerView.setAdapter(adapter);
		}
		
		
		// initialize and load ads
	     AdHelper.loadAds(this, findViewById(R.id.contentAdLayout));
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		unregisterReceiver(wallpaperReceiver);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		// Retries the same ad container once the base class signals that delayed loading may go
		// ahead.
		AdHelper.loadAds(this, findViewById(R.id.contentAdLayout));
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The item id holds the adapter position set in `onCreateContextMenu`. -1 is
		// RecyclerView's NO_POSITION, for which there is no photo to act on.
		int index = item.getItemId();
		if (index == -1) {
			return super.onContextItemSelected(item);
		}
		
		// Group ids match the ones added in `ThumbnailHolder.onCreateContextMenu`: 1 is wallpaper
		// and 3 is share.
		switch (item.getGroupId()) {
		case 1: 
			if (storageEnabled) {
			    // Saved in fields because a permission grant arrives later in
			    // `onRequestPermissionsResult`, which reads `selectedPosition` to know which photo
			    // to use.
			    selectedPosition = index;
				requestCode = REQUEST_WALLPAPER;
				if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
		    		// Both dialog buttons share one listener. Only the positive button goes on to
		    		// request the permission; cancel leaves the wallpaper unset.
		    		if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
		    			String text = getString(R.string.file_save_permission_request);
		    	        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
		    				@Override
		    				public void onClick(DialogInterface dialog, int which) {
		    					if (which == DialogInterface.BUTTON_POSITIVE) {
		    						// Uses the `requestCode` field, which was set to
		    						// `REQUEST_WALLPAPER` just before the dialog was shown.
		    						ActivityCompat.requestPermissions(Photogallery_1614279438_06890466c8.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
		    					}
		    				}
		    			};
		    	        new AlertDialog.Builder(this)
		    		        .setMessage(text)
		    		        .setPositiveButton(android.R.string.ok, listener)
		    		        .setNegativeButton(android.R.string.cancel, listener)
		    		        .create().show();
		    		} else {
		    			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WALLPAPER);
		    		}
				} else {
					setAsWallpaper(selectedPosition);
				}
			}
			break;
		case 2: 
			break;
		case 3:
		    if (shareEnabled) {
		    	Intent intent = null;
		    	if (shareEnabled) {
		    		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
	        		sharingIntent.setType("image/jpeg");
	        		// Builds the share URI from the provider authority followed by the
	        		// asset-relative path, e.g. `…FileAssetProvider/<imagePath>/a.jpg` for the
	        		// entry "a.jpg". An empty entry produces no intent, so nothing starts.
	        		String imagePath = getPhotoPath(index);
	        		if (imagePath != "") {
	        			sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.ixlerel.dev1001397.app1206454.provider.FileAssetProvider/" + imagePath));
	        			intent = Intent.createChooser(sharingIntent, getString(R.string.share_using));
	        		}
		    	}
	        	
	        	if (intent != null) {
	        		startActivity(intent);
	        	}
		    }
		    break;
		default:
			return super.onContextItemSelected(item);
		}

		return true;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
		case REQUEST_WALLPAPER: {
			// `grantResults` can be empty if the request was interrupted. A denial does nothing
			// and shows no message.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				setAsWallpaper(selectedPosition);
			}
			break;
		}
		default: super.onRequestPermissionsResult(requestCode, permissions, grantResults); 
		}
	}
	
	@Override 
	public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

    
    /**
     * Maps an adapter position to an asset path in the full-size `photo_files` array, e.g. "a.jpg"
     * gives `<imagePath>/a.jpg`, and returns "" for an empty entry. Positions come from the
     * thumbnail array, so both arrays must list photos in the same order, and this array must be
     * at least as long or indexing throws `ArrayIndexOutOfBoundsException`.
     */
    private String getPhotoPath(int index) {
    	final String imagePath = "Photogallery_1614279438_06890466c8/gallery_2";
    	String[] localFiles = getResources().getStringArray(R.array.Photogallery_1614279438_06890466c8_photo_files);
        if (!"".equals(localFiles[index])) {
        	return imagePath + "/" + localFiles[index];
        }
        return "";
    }
    

    // request code for write access permission
    private static final int REQUEST_WALLPAPER = 2;
    /**
     * Kept in a field so the anonymous dialog listener can read it.
     */
    int requestCode;
    private int selectedPosition;
    /**
     * Uses the chooser path on API 9 and above, or when the fallback helper reports chooser
     * support; otherwise it writes the asset straight into `WallpaperManager`.
     */
    private void setAsWallpaper(int index) {
    	if (storageEnabled) {
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperFallbackHelper.supportsChooser()) {
	        	setWallpaperFromChooser(index);
	        } else {
	            String currentImagePath = getPhotoPath(index);
	        	if (currentImagePath != "") {
		            try {
		            	// Set before the write so the receiver can show a success toast when the
		            	// system broadcasts the change. It is reset on failure so that no success
		            	// toast appears.
		            	wallpaperPending = true;
		                InputStream inputStream = getResources().getAssets().open(currentImagePath);
		                WallpaperManager wm = WallpaperManager.getInstance(this);
		                try {
		                	wm.setStream(inputStream);
		                } finally {
		                	// Closes the asset stream even when `setStream` throws.
		                	inputStream.close();
		                }
		                
		        	    getActivityTitleForAnalytics();
		            } catch (IOException ioe) {
		            	wallpaperPending = false;
		                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
		            }
	        	}
	        }
    	}
    }


    /**
     * Copies the asset to shared storage, finds or creates its MediaStore entry, and offers that
     * content URI to a chooser of apps that can use an image. An export failure shows a toast,
     * while a missing MediaStore URI ends the call with no message.
     */
    private void setWallpaperFromChooser(int index) {
    	if (storageEnabled) {
	        String currentImagePath = getPhotoPath(index);
	        if (currentImagePath != "") {
	        	Uri imageUri = exportPhoto(index, storageEnabled);
	        	if (imageUri == null) {
	        		Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
	        		return;
	        	}
		        Uri mediaUri = getMediaUri(this, new File(imageUri.getPath()));
	        	if (mediaUri != null) {
			        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
			        intent.setDataAndType(mediaUri, "image/*");
			        intent.putExtra("mimeType", "image/*");
			        
			        // Lets the chosen app open the MediaStore URI without holding storage
			        // permission itself.
			        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			        
			        Intent choice = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
			        // Required because the chooser may start an activity that belongs to another
			        // app's task.
			        choice.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			        
			        getActivityTitleForAnalytics();
			        try {
						startActivity(choice);
					} catch (ActivityNotFoundException e) {
						// Reached when no installed app handles ACTION_ATTACH_DATA. The helper's
						// fallback takes precedence; otherwise the photo is set directly, as in
						// `setAsWallpaper`.
						if (WallpaperFallbackHelper.hasFallbackHandler()) {
							WallpaperFallbackHelper.handleFallback(this);
						} else {
							try {
					            if (currentImagePath != "") {
						            try {
						            	wallpaperPending = true;
						                InputStream inputStream = getResources().getAssets().open(currentImagePath);
						                WallpaperManager wm = WallpaperManager.getInstance(this);
						                try {
						                	wm.setStream(inputStream);
						                } finally {
						                	inputStream.close();
						                }
						                
						        	    getActivityTitleForAnalytics();
						            } catch (IOException ioe) {
						            	wallpaperPending = false;
						                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
						            }
					            }
				    	    } catch (NullPointerException e2) {
	
				    	    }
						}
					}
	        	}
	        }
    	}
    }

    /**
     * Looks for an existing MediaStore row whose DATA column equals the absolute path. A row with
     * id 42 yields `EXTERNAL_CONTENT_URI/42`. With no row, it inserts one holding only DATA if the
     * file exists, and returns the insert result; otherwise it returns null. The cursor is closed
     * on both branches.
     */
    private static Uri getMediaUri(Context context, File imageFile) {
		String filePath = imageFile.getAbsolutePath();
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 
				new String[] { MediaStore.Images.Media._ID }, 
				MediaStore.Images.Media.DATA + "=? ",
				new String[] { filePath }, 
				null);
		
		if (cursor != null && cursor.moveToFirst()) {
			int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
			cursor.close();
			return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
		} else {
			if (cursor != null) {
				cursor.close();
			}
			if (imageFile.exists()) {
				ContentValues values = new ContentValues();
				values.put(MediaStore.Images.Media.DATA, filePath);
				return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			}
			return null;
		}
	}

    private Uri exportPhoto(int index, boolean onSDcard) {

    	Uri initialUri = null;
        String currentImagePath = getPhotoPath(index);
        if (currentImagePath != "") {
	        initialUri = Uri.parse(currentImagePath);
        }
        
        if (initialUri == null) {
        	return null;
        }
        
        String sourceImageName = initialUri.getLastPathSegment();
        String imageName = "image";
        String imageExt = ".jpg";

        if (onSDcard) {
        	imageName = "wallpaper";
        	if (sourceImageName != null && !"".equals(sourceImageName)) {
        		// The source name must contain a dot: `lastIndexOf` returns -1 otherwise, and
        		// `substring(-1)` throws `StringIndexOutOfBoundsException`.
        		imageExt = sourceImageName.substring(sourceImageName.lastIndexOf("."));
        	}
        } else {
        	if (sourceImageName != null && !"".equals(sourceImageName)) {
        		imageName = sourceImageName;
        		imageExt = sourceImageName.substring(sourceImageName.lastIndexOf("."));
        	}
        }

        Uri imageUri = null;
        File exportFile = null;
        
        if (onSDcard) {
        	File directory;
        	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                // API 8 and above use the public Pictures directory API; older versions build the
                // same path by hand.
                directory = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES), File.separator + "BTS Dynamite");
            } else {
                directory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "BTS Dynamite");
            }
        	
        	if (!directory.exists()) {
        		// The result of `mkdirs` is not checked. If the folder cannot be made, opening the
        		// output file throws an `IOException`, which the catch below handles.
        		directory.mkdirs();
        	}

            String deviceDirectory = directory.getAbsolutePath();
            if (deviceDirectory != null) {
                deviceDirectory = uniqueFileUri(deviceDirectory, imageName, imageExt);
            }
            

            if (deviceDirectory != null) {
	        	imageUri = Uri.parse(deviceDirectory);
	            if (imageUri != null) {
	    	        exportFile = new File(imageUri.getPath());
	            }
            }

	        if (exportFile != null) {
	            try {
					// `openFd` works only for assets stored uncompressed in the APK; otherwise it
					// throws `FileNotFoundException`, an `IOException`, and the method returns
					// null.
					copyStream(getResources().getAssets().openFd(currentImagePath), exportFile);
			        // Asks the media scanner to index the new file so that gallery apps and the
			        // MediaStore lookup in `getMediaUri` can find it.
			        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri);
			        sendBroadcast(mediaScanIntent);
				} catch (IOException e) {
					e.printStackTrace();
					// The caller turns this null into the "failed to set wallpaper" toast.
					return null;
				}
	        }
        } else {
        	File directory;
        	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                directory = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES), File.separator + "BTS Dynamite");
            } else {
                directory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "BTS Dynamite");
            }
        	
        	if (!directory.exists()) {
        		directory.mkdirs();
        	}

            String deviceDirectory = directory.getAbsolutePath();
            if (deviceDirectory != null) {
               deviceDirectory = uniqueFileUri(deviceDirectory, imageName, imageExt);
	        }
	        
	        if (deviceDirectory != null) {
		        imageUri = Uri.parse(deviceDirectory);
	        }

            if (imageUri != null) {
    	        exportFile = new File(imageUri.getPath());
            }
            
	        if (exportFile != null) {
	            try {
					copyStream(getResources().getAssets().openFd(currentImagePath), exportFile);
			        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri);
			        sendBroadcast(mediaScanIntent);
				} catch (IOException e) {
					// In this branch a copy failure is only logged, and `imageUri` is still
					// returned.
					e.printStackTrace();
				}
	        }
        }
        
        return imageUri;
    }

    private static String uniqueFileUri(String dirUri, String fileName, String ext) {

    	String name = fileName + ext;
    	File exportFile = new File(dirUri, name);
    	int fileNum = 0;
    	while (exportFile!= null && exportFile.exists()) {
    		name = fileName + ++fileNum + ext;
    		exportFile = new File(dirUri, name);
    	}
        
    	return "file://" + dirUri + File.separator + name;
    }
    
    /**
     * Copies in 8 KB buffered chunks until `read` returns -1. Any `IOException` is logged and
     * rethrown, and both streams are closed in `finally`.
     */
    private static void copyStream(AssetFileDescriptor in, File outS) throws IOException {
	    InputStream inputStream = null;
	    OutputStream outputStream = null;
	    try {
	    	byte[] buffer = new byte[8192];
			inputStream = new BufferedInputStream(in.createInputStream());
		    outputStream = new BufferedOutputStream(new FileOutputStream(outS));

		    for (int len; (len = inputStream.read(buffer)) != -1; ) {
		    	outputStream.write(buffer, 0, len);
		    }
	    } catch (IOException ioe) {
	    	ioe.printStackTrace();
	    	throw ioe;
	    } finally {
	    	try {
	    		if (inputStream != null) {
	    			inputStream.close();
	    		}
	    		if (outputStream != null) {
	    			outputStream.close();
	    		}
	    	} catch (IOException ioe) {
	    		ioe.printStackTrace();
	    		throw ioe;
	    	}
	    }
    }

    /**
     * Registered in `onCreate` and unregistered in `onDestroy`; broadcasts are delivered on the
     * main thread, the same thread that sets `wallpaperPending`.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    private boolean wallpaperPending = false;
    
    
    final class WallpaperReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
			// Shows the toast only when this activity wrote the wallpaper directly. Changes made
			// elsewhere, or through the chooser path, leave the flag false.
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
        }
    }
    
    
    
    /** Grid layout **/

	private static final int LAYOUT_GRID = 1; 
	private static final int LAYOUT_LINEAR = 0; 
	
    /**
     * `columnWidth` and `spanCount` are computed in `onCreate` from the display size.
     */
    private int columnWidth = 0;
    private int spanCount = 0;
    private int lastIndex = -1;
    private int layoutType = LAYOUT_GRID;
    
    /**
     * Lists one thumbnail per name in the `photo_index_files` array and loads each image through
     * `ImageLoader`. Its holders report taps to the `ItemClickListener` and build the context menu
     * from the activity's static flags.
     */
    public static final class PhotoIndexAdapter extends RecyclerView.Adapter {
    	
        private ImageLoader imageLoader = null;
        
        int fileListResId = R.array.Photogallery_1614279438_06890466c8_photo_index_files;
    	Resources resources;
    	String[] fileNames;
        private final LayoutInflater inflater;
        private ItemClickListener clickListener;
        private int imageSize;
    	
    	public static final class ThumbnailHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
    		ImageView thumbnail = null;
        	private ItemClickListener clickListener;

            public ThumbnailHolder(View itemView, int thumbnailSize, ItemClickListener clickListener) {
                super(itemView);
                this.clickListener = clickListener;
                itemView.setOnClickListener(this);
                // The long-press menu is attached only when it would contain at least one item.
                if (storageEnabled || shareEnabled) {
                	itemView.setOnCreateContextMenuListener(this);
                }
                thumbnail = itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                	// Forces a square thumbnail whose side is the activity's computed column
                	// width.
                	thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
                }
            }
            
			@Override
			public final void onClick(View view) {
				if (clickListener != null) {
					// The position can be NO_POSITION (-1) while the list is being rebound; it is
					// passed on unchanged.
					int pos = getAdapterPosition();
					clickListener.onItemClick(pos);
				}
			}
			
			@Override
			public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
				// The adapter position becomes the item id and the group id selects the action;
				// `onContextItemSelected` reads both back.
				int index = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (storageEnabled) {
                	menu.add(1, index, 0, R.string.photo_context_menu_wallpaper);
                }
                if (shareEnabled) {
                	menu.add(3, index, 0, R.string.photo_context_menu_share);
                }
			}
        } 
    	
    	public PhotoIndexAdapter(Context context, int thumbnailSize, ItemClickListener clickListener) {
    		this.inflater = LayoutInflater.from(context);
    		this.imageLoader = ImageLoader.getInstance(context);
    		this.resources = context.getResources();
    		this.fileNames = resources.getStringArray(fileListResId);
    		this.imageSize = thumbnailSize;
    		this.clickListener = clickListener;
    	}
    	
		@Override
		public final int getItemCount() {
			return fileNames.length;
		}
		
		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
            return new ThumbnailHolder(itemView, imageSize, clickListener);
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ThumbnailHolder thumbholder = (ThumbnailHolder) holder;
			if (thumbholder != null && thumbholder.thumbnail != null) {
				// Builds the thumbnail's asset-relative path from the shared `imagePath` folder
				// and the entry at this position.
				String fileUri = Photogallery_1614279438_06890466c8.imagePath+"/"+fileNames[position];
		        ImageRequest request = new ImageRequest(thumbholder.thumbnail, fileUri);
		        // The tag holds the path while no drawable is available. When `loadDrawable`
		        // returns one right away, it is shown at once and the tag is cleared.
		        thumbholder.thumbnail.setTag(fileUri);
		        BitmapDrawable drawable = imageLoader.loadDrawable(fileUri, request);
		        if (drawable != null) {
		        	thumbholder.thumbnail.setImageDrawable(drawable);
		        	thumbholder.thumbnail.setTag(null);
		        }
			}
		}
    }
    /**
     * The same asset folder that `getPhotoPath` uses for the full-size files.
     */
    final static String imagePath = "Photogallery_1614279438_06890466c8/gallery_2";
	/**
	 * Looks up the detail activity class by name. If that class is absent, the tap does nothing.
	 * Otherwise the position is passed as "index_position", and CLEAR_TOP reuses an existing
	 * instance if one is already on the back stack.
	 */
	@Override
	public final void onItemClick(int position) {

    	try { 
    		Class<?> cls = Class.forName("com.ixlerel.dev1001397.app1206454.Photogallery_1614279438_06890466c8_Content"); 

    	    Intent intent = new Intent(this, cls);
    	    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    intent.putExtra("index_position", position);
    	    IntentLauncher.launch(this, intent);
    	} catch (ClassNotFoundException e) {
    	    // content activity is not available
    	}
	}
}
