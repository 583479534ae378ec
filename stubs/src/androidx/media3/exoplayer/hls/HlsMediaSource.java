// Stand-in for androidx.media3.exoplayer.hls.HlsMediaSource (media3-exoplayer-hls, not served), which
// DefaultMediaSourceFactory loads by name for .m3u8 items. It loads the media playlist through the
// player's data source, sums its #EXTINF durations and gives the player a timeline of that length (live
// when the playlist has no #EXT-X-ENDLIST) whose period has no tracks: the player prepares, plays and
// ends on its own clock, as it does for a stream with no track it can render. Segments are not read.
package androidx.media3.exoplayer.hls;

import android.os.Handler;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSourceUtil;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.LoadingInfo;
import androidx.media3.exoplayer.SeekParameters;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.source.BaseMediaSource;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.SampleStream;
import androidx.media3.exoplayer.source.SinglePeriodTimeline;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.upstream.Allocator;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Reads the playlist once on its own thread and posts a single-period timeline back to the looper
 * that called prepare. A read or parse failure is kept and thrown from
 * maybeThrowSourceInfoRefreshError. Every period it hands out is a trackless EmptyPeriod. For
 * example, #EXTINF:4.5, and #EXTINF:6, sum to 10,500,000 µs.
 */
public final class HlsMediaSource extends BaseMediaSource {

    public static final class Factory implements MediaSource.Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) { this.dataSourceFactory = dataSourceFactory; }
        /**
         * The DRM provider and load error policy are ignored in this stub, whereas the library's
         * factory applies them to the sources it builds.
         */
        @Override public Factory setDrmSessionManagerProvider(DrmSessionManagerProvider provider) { return this; }
        @Override public Factory setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy policy) { return this; }
        @Override public int[] getSupportedTypes() { return new int[]{C.CONTENT_TYPE_HLS}; }
        @Override public HlsMediaSource createMediaSource(MediaItem mediaItem) { return new HlsMediaSource(mediaItem, dataSourceFactory); }
    }

    private final MediaItem mediaItem;
    private final DataSource.Factory dataSourceFactory;
    private volatile IOException error;
    private volatile boolean released;

    private HlsMediaSource(MediaItem mediaItem, DataSource.Factory dataSourceFactory) {
        this.mediaItem = mediaItem;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override public MediaItem getMediaItem() { return mediaItem; }

    @Override
    protected void prepareSourceInternal(TransferListener transferListener) {
        released = false;
        Handler handler = Util.createHandlerForCurrentLooper();
        new Thread(() -> {
            DataSource dataSource = dataSourceFactory.createDataSource();
            try {
                dataSource.open(new DataSpec(mediaItem.localConfiguration.uri));
                String playlist = new String(DataSourceUtil.readToEnd(dataSource), StandardCharsets.UTF_8);
                long durationUs = 0;
                for (String line : playlist.split("\n"))
                    if (line.startsWith("#EXTINF:")) durationUs += (long) (Double.parseDouble(line.substring(8).split(",")[0]) * C.MICROS_PER_SECOND);
                boolean live = !playlist.contains("#EXT-X-ENDLIST");
                long total = durationUs;
                handler.post(() -> {
                    // A result that arrives after release is dropped.
                    if (!released) refreshSourceInfo(new SinglePeriodTimeline(total, !live, live, live, null, mediaItem));
                });
            } catch (IOException | RuntimeException e) {
                error = e instanceof IOException ? (IOException) e : new IOException(e);
            } finally {
                DataSourceUtil.closeQuietly(dataSource);
            }
        }, "HlsPlaylistLoader").start();
    }

    @Override public void maybeThrowSourceInfoRefreshError() throws IOException { if (error != null) throw error; }
    @Override public MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs) { return new EmptyPeriod(); }
    @Override public void releasePeriod(MediaPeriod mediaPeriod) {}
    @Override protected void releaseSourceInternal() { released = true; }

    /** A period with no tracks: prepared at once, fully buffered. */
    private static final class EmptyPeriod implements MediaPeriod {
        @Override public void prepare(Callback callback, long positionUs) { callback.onPrepared(this); }
        @Override public void maybeThrowPrepareError() {}
        @Override public TrackGroupArray getTrackGroups() { return TrackGroupArray.EMPTY; }
        @Override public long selectTracks(ExoTrackSelection[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams,
                                           boolean[] streamResetFlags, long positionUs) { return positionUs; }
        @Override public void discardBuffer(long positionUs, boolean toKeyframe) {}
        @Override public long readDiscontinuity() { return C.TIME_UNSET; }
        @Override public long seekToUs(long positionUs) { return positionUs; }
        @Override public long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters) { return positionUs; }
        @Override public long getBufferedPositionUs() { return C.TIME_END_OF_SOURCE; }
        @Override public long getNextLoadPositionUs() { return C.TIME_END_OF_SOURCE; }
        @Override public boolean continueLoading(LoadingInfo loadingInfo) { return false; }
        @Override public boolean isLoading() { return false; }
        @Override public void reevaluateBuffer(long positionUs) {}
    }
}
