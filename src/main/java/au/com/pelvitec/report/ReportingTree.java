package au.com.pelvitec.report;

import timber.log.Timber;

/**
 * Base tree for reporting breadcrumbs.
 * See Report for how to add a breadcrumb.
 */
public abstract class ReportingTree extends Timber.Tree {
}
