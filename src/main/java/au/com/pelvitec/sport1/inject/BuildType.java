package au.com.pelvitec.sport1.inject;

/**
 * The build flavours AppModule.provideBuildType can report.
 */
public enum BuildType {
   DEBUG,
   QA,
   RELEASE
}
