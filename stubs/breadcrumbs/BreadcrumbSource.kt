// Stand-in for Crashlytics' BreadcrumbSource (not served here): takes the handler that receives breadcrumbs.
package breadcrumbs

import crashreport.BreadcrumbHandler

interface BreadcrumbSource {
    fun registerBreadcrumbHandler(handler: BreadcrumbHandler?)
}
