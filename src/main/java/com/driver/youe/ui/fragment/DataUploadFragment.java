package com.driver.youe.ui.fragment;

/**
 * Key 6 (FRAGMENT_DATA_UPLOAD). CarOwnersFragment opens it with the DriverJoinInfoBean under
 * "bean", which is what DataUploadFragmentNew reads, so this is that screen under its older name.
 */
public class DataUploadFragment extends DataUploadFragmentNew {
}
