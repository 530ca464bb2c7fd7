/*
 * Loads one image into its own scene as a single sprite, positioned with the coordinates given to
 * buildScene and movable later through setPosition. loadTextures must run before buildScene,
 * because buildScene reads the region that loadTextures fills. buildScene must run before
 * setPosition, which throws otherwise, and before getScene, which returns null until then.
 */
package com.cysatia.yamaha.r1.moto.live.wallpapers;

import org.andengine.c.c_2;
import org.andengine.opengl.c.a.a.a_2;

import com.cysatia.wallpaper.WallpaperHost;

public class PlayerLayer {

    private final WallpaperHost host;

    public PlayerLayer(WallpaperHost host) {
        this.host = host;
    }

    private c_2 scene;

    private a_2 playerTexture;
    private org.andengine.opengl.c.c.d playerRegion;

    private org.andengine.c.d.e playerSprite;

    public void loadTextures() {
        playerTexture = new a_2(host.G(), 882, 498, org.andengine.opengl.c.f.b);
        playerRegion = org.andengine.opengl.c.a.a.b.a(playerTexture, host, "player.png", 0, 0);
        playerTexture.i();
    }

    public void buildScene(float centerX,
            float centerY) {
        scene = new org.andengine.c.a_2();
        scene.a_(centerX, centerY);

        playerSprite = new org.andengine.c.d.e(0, 0, playerRegion, host.F());
        scene.b(playerSprite);
    }

    public c_2 getScene() {
        return scene;
    }

    public void setPosition(float px, float py) {
        scene.a_(px, py);
    }
}
