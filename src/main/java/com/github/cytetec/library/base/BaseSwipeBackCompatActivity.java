package com.github.cytetec.library.base;

/**
 * Base of the pages that are left with a swipe or the back key; the swipe itself is not
 * reproduced, so it behaves as the activity base.
 */
public abstract class BaseSwipeBackCompatActivity extends BaseAppCompatActivity {
}
