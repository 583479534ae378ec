/*
 * Retrofit suspend endpoints for the promotion service. ping returns ActionsData and holdout
 * returns a Holdout for one path. Impression, goal, resetGoal and dismiss only report events. Each
 * call takes caller-built headers and query parameters, and path-scoped calls put pathId into the
 * URL.
 */
package com.obdevik.promotion

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.http.QueryMap

internal interface IPromotionApi {
    /**
     * Unlike the other calls, the query map here allows null values.
     */
    @GET("/ping")
    suspend fun ping(
            @HeaderMap headers: Map<String, String>,
            @QueryMap userParams: Map<String, String?>
    ): Response<ActionsData>

    @GET("/paths/{pathId}/holdout")
    suspend fun holdout(
            @HeaderMap headers: Map<String, String>,
            @Path("pathId") pathId: String,
            @QueryMap userParams: Map<String, String>
    ): Response<Holdout>

    /**
     * Because the result is Unit rather than a Response, a non-2xx reply reaches the caller as a
     * thrown HttpException.
     */
    @GET("/paths/{pathId}/impression")
    suspend fun impression(
            @HeaderMap headers: Map<String, String>,
            @Path("pathId") pathId: String,
            @QueryMap userParams: Map<String, String>
    )

    @GET("/paths/{pathId}/goal")
    suspend fun goal(
            @HeaderMap headers: Map<String, String>,
            @Path("pathId") pathId: String,
            @QueryMap userParams: Map<String, String>
    )

    /**
     * Not scoped to one path, unlike goal.
     */
    @GET("/paths/goal_reset_all")
    suspend fun resetGoal(
            @HeaderMap headers: Map<String, String>,
            @QueryMap userParams: Map<String, String>
    )

    @GET("/paths/{pathId}/dismiss")
    suspend fun dismiss(
            @HeaderMap headers: Map<String, String>,
            @Path("pathId") pathId: String,
            @QueryMap userParams: Map<String, String>
    )
}
