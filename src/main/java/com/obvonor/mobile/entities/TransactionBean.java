package com.obvonor.mobile.entities;

/**
 * One row of the transaction list: a name, an amount and a type ("1" = income, else expense).
 */
public class TransactionBean {

    private String transactionName;
    private String transactionMoney;
    private String transactionType;

    public TransactionBean(String transactionName, String transactionMoney, String transactionType) {
        this.transactionName = transactionName;
        this.transactionMoney = transactionMoney;
        this.transactionType = transactionType;
    }

    public String getTransactionName() {
        return transactionName;
    }

    public String getTransactionMoney() {
        return transactionMoney;
    }

    public String getTransactionType() {
        return transactionType;
    }
}
