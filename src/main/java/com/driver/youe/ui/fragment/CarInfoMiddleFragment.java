package com.driver.youe.ui.fragment;

/**
 * Key 49 (FRAGMENT_MINE_CAR_INFO_MIDDLE), opened by MyCarFragment.toCarMessagePager: the vehicle
 * details page that MyCarMessageFragment shows.
 */
public class CarInfoMiddleFragment extends MyCarMessageFragment {
}
