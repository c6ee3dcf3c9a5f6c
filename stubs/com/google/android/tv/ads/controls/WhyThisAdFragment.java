package com.google.android.tv.ads.controls;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import ads.tv.controls.WhyThisAdClickListener;
import ads.tv.controls.WhyThisAdFinishListener;
import ads.tv.controls.WhyThisAdImageTarget;
import ads.tv.controls.WhyThisAdStartAnimation;
import ads.tv.model.FallbackIconDrawables;
import ads.tv.model.IconClickFallbackImage;
import ads.tv.model.IconClickFallbackImages;
import ads.tv.model.ResourceIds;
import ads.tv.model.ViewIds;

/**
 * Stand-in for the TV-ads library's "why this ad" fragment, written from the app's callers: it
 * shows the first image of the IconClickFallbackImages in its arguments and closes with its exit
 * animation on Back or its close button.
 */
public class WhyThisAdFragment extends Fragment {
    public static final String ARG_IMAGES = "icon_click_fallback_images";
    public ImageView imageView;

    public WhyThisAdFragment() {
        super(ResourceIds.WHY_THIS_AD_FRAGMENT);
    }

    public static ImageView getImageView(WhyThisAdFragment fragment) {
        return fragment.imageView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        imageView = view.findViewById(ViewIds.WHY_THIS_AD_IMAGE);
        AnimatorSet exit = (AnimatorSet) AnimatorInflater.loadAnimator(requireContext(), FallbackIconDrawables.WHY_THIS_AD_EXIT);
        exit.setTarget(view.findViewById(ViewIds.WHY_THIS_AD_ROOT));
        exit.addListener(new WhyThisAdFinishListener(this));
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new WhyThisAdStartAnimation(this, true, exit));
        view.findViewById(ViewIds.WHY_THIS_AD_CLOSE).setOnClickListener(new WhyThisAdClickListener(exit));

        IconClickFallbackImages images = requireArguments().getParcelable(ARG_IMAGES);
        IconClickFallbackImage image = images.getImages().get(0);
        ((TextView) view.findViewById(ViewIds.WHY_THIS_AD_TEXT)).setText(image.getAltText());
        Glide.with(this).load(Uri.parse(image.getStaticResourceUri())).into(new WhyThisAdImageTarget(this, imageView));
    }
}
