/*
 * Stands in for the iPAS host application's Evaluation article (the host that loads ipas.commands
 * can't be had): the assessment of a recorded performance, which the host keeps beside the
 * recording in a ".dat" file holding the serialized evaluation.
 */
package ipas.articles;

import ipas.performers.PerformerProfile;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public class Evaluation implements Serializable
{
	public PerformerProfile performer;
	public String scriptTitle;
	public String grade;
	public float tempoFactor;
	private String[] accuracyReport;

	public static Evaluation loadEvaluation(String fileName) throws IOException, ClassNotFoundException
	{
		ObjectInputStream in = new ObjectInputStream(new FileInputStream(fileName));

		try
		{
			return (Evaluation) in.readObject();
		}
		finally
		{
			in.close();
		}
	}

	public String[] getAccuracyReport()
	{
		return accuracyReport;
	}
}
