package com.lcs.lazyiptvdeluxe.ui.tv.activities;

/** The same plain list screen as ActivityTvOptions, for its own types. */
public class ActivityTvModify extends ActivityTvOptions {
}
