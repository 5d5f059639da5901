package au.com.pelvitec.service.session.availability;

/**
 * The healthcheck body has no fields the app reads, so the model is empty.
 */
final class ApiMetaInfo_GsonPathModel implements ApiMetaInfo {

}
