package com.driver.youe.specialtrain.fragment;

import com.driver.youe.ui.fragment.SettingFragment;

/**
 * Key 51 (FRAGMENT_MINE_SETTING_SEPECIAL_TRAIN): the settings page for special-train drivers,
 * which are the same settings SettingFragment shows.
 */
public class SpecialTrianSettingFragment extends SettingFragment {
}
