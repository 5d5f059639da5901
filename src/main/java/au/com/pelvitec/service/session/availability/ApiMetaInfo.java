/*
 * Empty interface used as the model type for the session API health-check reply.
 */
package au.com.pelvitec.service.session.availability;

interface ApiMetaInfo {
}
