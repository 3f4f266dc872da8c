package com.driver.youe.ui.fragment;

/**
 * Key 34 (FRAGMENT_HISTORY_ACTICITY_DETAIL): the detail of a past activity reward. It reads the
 * same ActiveBean under "bean" and shows the same page as ActRewardDetFragment.
 */
public class ActRewHistoryDetFragment extends ActRewardDetFragment {
}
