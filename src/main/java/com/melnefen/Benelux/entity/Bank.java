/*
 * Holds one bank account: an id, a name, the bank and branch names, the card number and the
 * account holder, each a read-only string.
 */
package com.melnefen.Benelux.entity;

public class Bank {

    private String id;
    private String name;
    private String bankName;
    private String cardNumber;
    private String accountHolder;
    private String branchBankName;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getAccountHolder() {
        return accountHolder;
    }

    public String getBranchBankName() {
        return branchBankName;
    }
}
