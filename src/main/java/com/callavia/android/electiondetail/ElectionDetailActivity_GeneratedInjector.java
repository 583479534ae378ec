/*
 * Declares the single method a component implements to inject an ElectionDetailActivity.
 */
package com.callavia.android.electiondetail;

public interface ElectionDetailActivity_GeneratedInjector {
  void injectElectionDetailActivity(ElectionDetailActivity electionDetailActivity);
}
