package com.google.android.tv.ads.controls;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import ads.tv.controls.ErrorMessageClickListener;
import ads.tv.controls.ErrorMessageFinishListener;
import ads.tv.controls.ErrorMessageStartAnimation;
import ads.tv.model.FallbackIconDrawables;
import ads.tv.model.ResourceIds;
import ads.tv.model.ViewIds;

/**
 * Stand-in for the TV-ads library's error screen, written from the app's callers: a message that
 * closes with its exit animation on Back or its close button.
 */
public class ErrorMessageFragment extends Fragment {

    public ErrorMessageFragment() {
        super(ResourceIds.ERROR_MESSAGE_FRAGMENT);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AnimatorSet exit = (AnimatorSet) AnimatorInflater.loadAnimator(requireContext(), FallbackIconDrawables.ERROR_MESSAGE_EXIT);
        exit.setTarget(view.findViewById(ViewIds.ERROR_MESSAGE_ROOT));
        exit.addListener(new ErrorMessageFinishListener(this));
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new ErrorMessageStartAnimation(this, true, exit));
        view.findViewById(ViewIds.ERROR_MESSAGE_CLOSE).setOnClickListener(new ErrorMessageClickListener(exit));
    }
}
