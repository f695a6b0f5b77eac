/*
 * Holds one account as read by Gson from the web service, with each field bound to its serialized
 * JSON name. getAccountType maps the account's email system string onto AccountSubType, and each
 * entry of that enum carries a drawable id for an icon. compareTo orders accounts by display name.
 */
package com.dorroren.retain2.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dorroren.retain2.R;

import java.io.Serializable;

public class AccountModel implements Serializable, Comparable<AccountModel> {
	
	/**
	 * getAccountType looks constants up by the lower-cased emailSystem, so a constant resolves
	 * only when its name is all lower case. An emailSystem of Exchange becomes exchange and
	 * matches. defaultType has a capital letter, so lower-casing can never produce it, and it is
	 * reached only through the fallback. Entries may share an icon, as netboxblue and
	 * socialmessaging do.
	 */
	public enum AccountSubType {
		blackberry(R.drawable.blackberry64),
		celltrust(R.drawable.celltrust64),
		exchange(R.drawable.exchange64),
		gw(R.drawable.gw64_new),
		mobile(R.drawable.mobile64),
		netboxblue(R.drawable.netboxblue64),
		socialmessaging(R.drawable.netboxblue64),
		googleapps(R.drawable.googleapps64),
		bloomberg(R.drawable.fldr_logo_blmb),
		att(R.drawable.att_fldr_logo),
		umlabs(R.drawable.uml_fldr_logo),
		telemessage(R.drawable.tm_fldr_logo),
		defaultType(R.drawable.inbox),
		notes(R.drawable.notes24),
		gwmessenger(R.drawable.messenger_module_icon_64_),
		ionlake(R.drawable.ionlake64),
		smg(R.drawable.smg64);
		
		private final Integer iconResId;
		
		private AccountSubType() {
			this.iconResId = R.drawable.inbox;
		}
		
		AccountSubType(Integer iconResId) {
			this.iconResId = iconResId;
		}
		
		/**
		 * Returns the drawable resource id that was passed to this constant's constructor.
		 */
		public Integer getIcon() {
			return iconResId;
		}
		
		@Override
		public String toString() {
			return super.toString();
		}
	}
	
	@Expose
    @SerializedName("uid")
    private String uid;
	
	@Expose
    @SerializedName("mailboxName")
    private String mailboxName;
	
	@Expose
    @SerializedName("department")
    private String department;
	
	@Expose
    @SerializedName("lastName")
    private String lastName;
	
	@Expose
    @SerializedName("firstName")
    private String firstName;
    
    @Expose
    @SerializedName("displayName")
    private String displayName;
    
    @Expose
    @SerializedName("email")
    private String email;
    
    @Expose
    @SerializedName("emailSystem")
    private String emailSystem;
    
    @Expose
    @SerializedName("location")
    private String location;
    
    @Expose
    @SerializedName("title")
    private String title;
    
    @Expose
    @SerializedName("iDomain")
    private String iDomain;
    
    @Expose
    @SerializedName("domainId")
    private Integer domainId;
    
    @Expose
    @SerializedName("postOfficeId")
    private Integer postOfficeId;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getMailboxName() {
		return mailboxName;
	}

	public void setMailboxName(String mailboxName) {
		this.mailboxName = mailboxName;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getEmailSystem() {
		return emailSystem;
	}

	public void setEmailSystem(String emailSystem) {
		this.emailSystem = emailSystem;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getiDomain() {
		return iDomain;
	}

	public void setiDomain(String iDomain) {
		this.iDomain = iDomain;
	}

	public Integer getDomainId() {
		return domainId;
	}

	public void setDomainId(Integer domainId) {
		this.domainId = domainId;
	}

	public Integer getPostOfficeId() {
		return postOfficeId;
	}

	public void setPostOfficeId(Integer postOfficeId) {
		this.postOfficeId = postOfficeId;
	}
	
	/**
	 * A null emailSystem gives defaultType before valueOf is tried, which avoids a
	 * NullPointerException from toLowerCase. Otherwise valueOf needs an exact name match: GW
	 * becomes gw and resolves, while imap matches no constant and throws IllegalArgumentException.
	 */
	public AccountSubType getAccountType() {
		if (this.emailSystem == null) {
			return AccountSubType.defaultType;
		}
		// unknown email systems fall back to the default type
		try {
			return AccountSubType.valueOf(this.emailSystem.toLowerCase());
		} catch (IllegalArgumentException e) {
			return AccountSubType.defaultType;
		}
	}

	/**
	 * Uses String.compareTo, so the order is case-sensitive: Zoe sorts before adam because Z (90)
	 * is less than a (97). A null display name on either account throws NullPointerException.
	 */
	@Override
	public int compareTo(AccountModel another) {
		return this.getDisplayName().compareTo(another.getDisplayName());
	}

}
