/*
 * Declares two GET queries against the Pixabay API, one for videos and one for photos. Each sends
 * the key, category, paging and safesearch as query parameters and finishes through a Continuation
 * as a suspend call. The nested helpers fill in a default for safesearch from a bit mask before
 * delegating to the interface method.
 */
package com.prisanex.network;

import com.prisanex.model.PixabayModel;
import com.prisanex.model.PixabayVideoModel;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PixabayApi {

    /**
     * order is sent only for videos; the photo query has no such parameter.
     */
    @GET("api/videos/")
    Object getVideosByCategory(
        @Query("key") String key,
        @Query("category") String category,
        @Query("order") String order,
        @Query("page") int page,
        @Query("per_page") int per_page,
        @Query("safesearch") boolean safesearch,
        Continuation<? super PixabayVideoModel> continuation
    );

    @GET("api/")
    Object getPhotosByCategory(
        @Query("key") String key,
        @Query("category") String category,
        @Query("page") int page,
        @Query("per_page") int per_page,
        @Query("safesearch") boolean safesearch,
        Continuation<? super PixabayModel> continuation
    );

    // Default-argument helpers: a set bit in mask means safesearch falls back to true.
    final class DefaultImpls {
        /**
         * Parameter bits count from the first value after the receiver: key 0x1, category 0x2,
         * page 0x4, per_page 0x8, safesearch 0x10. So mask 0x10 with safesearch false sends true.
         */
        public static Object getPhotosByCategory$default(PixabayApi api, String key, String category, int page,
                int per_page, boolean safesearch, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPhotosByCategory");
            }
            return api.getPhotosByCategory(key, category, page, per_page, (mask & 0x10) != 0 ? true : safesearch,
                    continuation);
        }

        /**
         * Here order moves safesearch to the sixth place, bit 0x20; a mask of 0x10 marks per_page,
         * which this helper does not default.
         */
        public static Object getVideosByCategory$default(PixabayApi api, String key, String category, String order,
                int page, int per_page, boolean safesearch, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getVideosByCategory");
            }
            return api.getVideosByCategory(key, category, order, page, per_page,
                    (mask & 0x20) != 0 ? true : safesearch, continuation);
        }
    }
}
