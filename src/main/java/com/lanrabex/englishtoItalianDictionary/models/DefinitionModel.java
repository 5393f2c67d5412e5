/*
 * Holds one definition record as a plain mutable bean: an int id, the definition text, its
 * category and a set of related-word fields, each kept as a single String with a matching getter
 * and setter. No constructor is declared, so callers create an instance with the default
 * constructor and then fill it through the setters. Nothing is validated or copied, so each field
 * keeps exactly what was last set.
 */
package com.lanrabex.englishtoItalianDictionary.models;

public class DefinitionModel {
    /**
     * These fields have package-private access, so classes in the models package can read or write
     * them directly without going through the accessors. Until set, defId is 0 and every String is
     * null.
     */
    int defId;
    String def;
    String category;
    /**
     * Each relation from synonyms down to also is stored whole as one String. The class never
     * splits, trims or checks it, so any list format is up to whoever sets it.
     */
    String synonyms;
    String hyponyms;
    String instHyponyms;
    String hypernyms;
    String instHypernyms;
    String partHolonyms;
    String memberHolonyms;
    String substanceHolonyms;
    String partMeronyms;
    String memberMeronyms;
    String substanceMeronyms;
    String examples;
    String antonyms;
    String similar;
    String also;

    /**
     * Returns 0 for a record whose id was never set, so an id of 0 cannot be told apart from an
     * unset one.
     */
    public int getDefId() {
        return defId;
    }

    public void setDefId(int defId) {
        this.defId = defId;
    }

    /**
     * Returns null until setDef is called, so callers that display the text must handle that case.
     */
    public String getDef() {
        return def;
    }

    public void setDef(String def) {
        this.def = def;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSynonyms() {
        return synonyms;
    }

    public void setSynonyms(String synonyms) {
        this.synonyms = synonyms;
    }

    public String getHyponyms() {
        return hyponyms;
    }

    public void setHyponyms(String hyponyms) {
        this.hyponyms = hyponyms;
    }

    public String getInstHyponyms() {
        return instHyponyms;
    }

    public void setInstHyponyms(String instHyponyms) {
        this.instHyponyms = instHyponyms;
    }

    public String getHypernyms() {
        return hypernyms;
    }

    public void setHypernyms(String hypernyms) {
        this.hypernyms = hypernyms;
    }

    public String getInstHypernyms() {
        return instHypernyms;
    }

    public void setInstHypernyms(String instHypernyms) {
        this.instHypernyms = instHypernyms;
    }

    public String getPartHolonyms() {
        return partHolonyms;
    }

    public void setPartHolonyms(String partHolonyms) {
        this.partHolonyms = partHolonyms;
    }

    public String getMemberHolonyms() {
        return memberHolonyms;
    }

    public void setMemberHolonyms(String memberHolonyms) {
        this.memberHolonyms = memberHolonyms;
    }

    public String getSubstanceHolonyms() {
        return substanceHolonyms;
    }

    public void setSubstanceHolonyms(String substanceHolonyms) {
        this.substanceHolonyms = substanceHolonyms;
    }

    public String getPartMeronyms() {
        return partMeronyms;
    }

    public void setPartMeronyms(String partMeronyms) {
        this.partMeronyms = partMeronyms;
    }

    public String getMemberMeronyms() {
        return memberMeronyms;
    }

    public void setMemberMeronyms(String memberMeronyms) {
        this.memberMeronyms = memberMeronyms;
    }

    public String getSubstanceMeronyms() {
        return substanceMeronyms;
    }

    public void setSubstanceMeronyms(String substanceMeronyms) {
        this.substanceMeronyms = substanceMeronyms;
    }

    public String getExamples() {
        return examples;
    }

    public void setExamples(String examples) {
        this.examples = examples;
    }

    public String getAntonyms() {
        return antonyms;
    }

    public void setAntonyms(String antonyms) {
        this.antonyms = antonyms;
    }

    public String getSimilar() {
        return similar;
    }

    public void setSimilar(String similar) {
        this.similar = similar;
    }

    public String getAlso() {
        return also;
    }

    /**
     * Accepts null, which puts the field back in its unset state.
     */
    public void setAlso(String also) {
        this.also = also;
    }
}
