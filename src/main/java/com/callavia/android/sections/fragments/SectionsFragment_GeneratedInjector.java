/*
 * Lets a Dagger component inject SectionsFragment's dependencies through one method.
 */
package com.callavia.android.sections.fragments;

public interface SectionsFragment_GeneratedInjector {
  void injectSectionsFragment(SectionsFragment sectionsFragment);
}
