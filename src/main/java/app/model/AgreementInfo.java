package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * The user agreement shown on the registration screen: the agreement's name, the texts before,
 * between and after it (label 3 is the agreement's link).
 */
public final class AgreementInfo {
	@SerializedName("label1")
	public String agreementLabel1;

	@SerializedName("name")
	public String agreementName;

	@SerializedName("label2")
	public String agreementLabel2;

	@SerializedName("label3")
	public String agreementLabel3;

	public AgreementInfo() {
	}

	public AgreementInfo(String agreementLabel1, String agreementName, String agreementLabel2, String agreementLabel3) {
		this.agreementLabel1 = agreementLabel1;
		this.agreementName = agreementName;
		this.agreementLabel2 = agreementLabel2;
		this.agreementLabel3 = agreementLabel3;
	}
}
