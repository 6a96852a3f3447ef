/*
 * Single-method interface whose getResult returns a RouteRequest.
 */
package app.search;

import app.model.RouteRequest;

public interface ResultProvider {
	RouteRequest	getResult();
}
