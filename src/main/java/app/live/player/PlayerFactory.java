/*
 * Creates the data sources for the live HLS stream; each wraps a new HTTP source from the shared
 * config in a WifiGatedDataSource with a new PlayerAvailableCheck.
 */
package app.live.player;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultHttpDataSource;

import app.media2.WifiGatedDataSource;

/**
 * 直播播放器数据源工厂。
 */
public final class PlayerFactory implements DataSource.Factory {
    private final DefaultHttpDataSource.Factory config;

    public PlayerFactory(DefaultHttpDataSource.Factory config) {
        this.config = config;
    }

    @Override
    public final DataSource createDataSource() {
        return new WifiGatedDataSource(config.createDataSource(), new PlayerAvailableCheck());
    }
}
