package au.com.pelvitec.player;

/**
 * Implemented by the Application so that player views can fetch their dependencies.
 */
public interface VideoPlayerContract {

    VideoPlayerDependenciesFactory getVideoPlayerDependenciesFactory();

}
