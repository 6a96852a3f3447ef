/*
 * Two outcomes, SUCCESS and ACCESS_DENIED, with no fields or behaviour attached.
 */
package register;

public enum RegisterResult {
  SUCCESS,
  ACCESS_DENIED;

  private RegisterResult() {}
}
