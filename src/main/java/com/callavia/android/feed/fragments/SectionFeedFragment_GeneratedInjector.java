/*
 * Declares a single method that injects dependencies into a given SectionFeedFragment.
 */
package com.callavia.android.feed.fragments;

public interface SectionFeedFragment_GeneratedInjector {
  void injectSectionFeedFragment(SectionFeedFragment sectionFeedFragment);
}
