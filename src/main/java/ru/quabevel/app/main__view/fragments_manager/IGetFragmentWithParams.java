/*
 * Builds a Fragment from a map of FragmentParamKey keys to string values.
 */
package ru.quabevel.app.main__view.fragments_manager;

import androidx.fragment.app.Fragment;

import java.util.Map;

public interface IGetFragmentWithParams {
    Fragment getFragmentWithParams(Map<FragmentParamKey, String> params);
}
