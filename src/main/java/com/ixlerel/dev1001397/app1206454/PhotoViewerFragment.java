/*
 * Builds a page from its arguments: the asset path goes to ImageLoader, the title and caption go
 * to text views, and the caption flag decides whether the caption shows. Everything needed to
 * rebuild the page lives in the arguments bundle, except the loader and the background choice,
 * which are plain fields. The viewer calls setCaptionVisible on pages as the caption state
 * changes. onDestroyView drops the caption views, so those calls do no harm while no view exists.
 */
package com.ixlerel.dev1001397.app1206454;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of the photo viewer: the photo, its title and its caption. A long-press on the photo
 * opens the viewer's context menu.
 */
public class PhotoViewerFragment extends Fragment {

    private static final String PATH = "path";
    private static final String TITLE = "title";
    private static final String CAPTION = "caption";
    private static final String SHOW_CAPTION = "showCaption";

    private ImageLoader imageLoader;
    private boolean transparentBackground;
    private View captionPanel;
    private TextView captionView;

    public static PhotoViewerFragment newInstance(String path, String title, String caption, boolean showCaption, ImageLoader imageLoader) {
        Bundle args = new Bundle();
        args.putString(PATH, path);
        args.putString(TITLE, title);
        args.putString(CAPTION, caption);
        args.putBoolean(SHOW_CAPTION, showCaption);
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        fragment.setArguments(args);
        // Not stored in the arguments, so a fragment the system recreates has no loader until
        // onCreateView falls back to the shared one.
        fragment.imageLoader = imageLoader;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photo_viewer_fragment, container, false);
        Bundle args = getArguments();
        String path = args.getString(PATH);
        if (imageLoader == null) {
            imageLoader = ImageLoader.getInstance(getActivity());
        }
        ImageView photo = view.findViewById(R.id.photo);
        // Tagged before the request so the loader's later callback finds the path it expects; a
        // cache hit clears the tag at once, because nothing is pending.
        photo.setTag(path);
        BitmapDrawable drawable = imageLoader.loadDrawable(path, new ImageRequest(photo, path));
        if (drawable != null) {
            photo.setImageDrawable(drawable);
            photo.setTag(null);
        }
        // Registered with the activity, so the activity's context menu handling receives the
        // long-press, not the fragment's.
        getActivity().registerForContextMenu(photo);
        ((TextView) view.findViewById(R.id.title)).setText(args.getString(TITLE));
        captionView = view.findViewById(R.id.caption);
        captionView.setText(args.getString(CAPTION));
        captionPanel = view.findViewById(R.id.caption_panel);
        showCaption();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        captionView = null;
        captionPanel = null;
    }

    /**
     * Kept in the arguments, so a page whose view is not made yet, or is made again, shows it too.
     */
    public void setCaptionVisible(boolean show, boolean transparentBackground) {
        getArguments().putBoolean(SHOW_CAPTION, show);
        // Not kept in the arguments, so a recreated page starts with the opaque caption background
        // until this is called again.
        this.transparentBackground = transparentBackground;
        showCaption();
    }

    private void showCaption() {
        if (captionView != null) {
            // Reading the flag from the arguments lets a page created after the last
            // setCaptionVisible call still match it.
            captionView.setVisibility(getArguments().getBoolean(SHOW_CAPTION) ? View.VISIBLE : View.GONE);
            captionPanel.setBackgroundResource(transparentBackground ? android.R.color.transparent : R.color.captionBackground);
        }
    }
}
