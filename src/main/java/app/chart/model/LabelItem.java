/*
 * Holds one chart label as an integer id, its text and a float weight, exposed both as public
 * fields and as getters.
 */
package app.chart.model;

public class LabelItem {
    public int id;
    public String label;
    public float weight;

    public LabelItem(int id,String label,float weight) { 
        this.id = id;
        this.weight = weight;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public int getId() { return id; }

    public float getWeight() {
        return weight;
    }
}
