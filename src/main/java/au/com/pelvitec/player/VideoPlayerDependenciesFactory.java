package au.com.pelvitec.player;

/**
 * Builds the collaborators a player view needs.
 */
public interface VideoPlayerDependenciesFactory {

    VideoPlayerDependencies create();

}
