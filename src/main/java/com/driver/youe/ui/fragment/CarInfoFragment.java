package com.driver.youe.ui.fragment;

/**
 * Key 47 (FRAGMENT_MINE_CAR_INFO): the car information entry page, the one MyCarFragment shows
 * from the activity_car_information layout.
 */
public class CarInfoFragment extends MyCarFragment {
}
