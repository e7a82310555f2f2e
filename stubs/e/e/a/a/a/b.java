// Stands in for the speech SDK's enum of audio source types; the callers send the audio as data.
package e.e.a.a.a;

public enum b {
    QCloudSourceTypeData
}
